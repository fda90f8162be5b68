/*
 * Parses an RTF file into non-empty styled paragraphs and six document properties. The constructor
 * scans tokens in order, and braces save and restore the destination, style and Unicode fallback
 * count. control() changes that state, while text() sends each character to the body text, the
 * stylesheet, a destination buffer or nowhere. endParagraph() turns the collected body text into a
 * paragraph.
 */
package com.elmenia.majix.rtf;

import java.io.*;
import java.util.*;
import java.util.regex.*;

public class RtfDocument
{
  // The properties 0 to 5, then the other destinations read
  static final List DESTINATIONS = Arrays.asList("title", "subject", "author", "operator",
    "keywords", "doccomm", "stylesheet", "info");
  /**
   * A destination is either an index into DESTINATIONS or a negative code for body text, ignored
   * groups or bookmarks.
   */
  static final int TEXT = -1, SKIP = -2, BOOKMARK = -3, STYLES = 6, INFO = 7;
  /**
   * Padded with spaces so a lookup of " word " matches whole words only; for example, "header"
   * does not match inside "headerl".
   */
  static final String SKIPPED =
    " fonttbl colortbl pict listtext header headerl headerr headerf footer footerl footerr footerf ";

  private RtfInfo _info = new RtfInfo();
  private Vector _paragraphs = new Vector();
  private Hashtable _styles = new Hashtable();
  private StringBuffer _text = new StringBuffer();
  private StringBuffer _destText = new StringBuffer();
  private RtfIdentifiers _identifiers = null;
  private int _dest = TEXT, _style = 0, _uc = 1, _skip = 0;

  public RtfDocument(String fileName) throws IOException
  {
    FileInputStream in = new FileInputStream(fileName);
    // ISO-8859-1 maps each byte to one char, so the regex sees the raw bytes.
    String s = new String(in.readAllBytes(), "ISO-8859-1");
    in.close();
    Vector stack = new Vector();
    boolean star = false;
    // A control word and its number, a hex character, a control symbol, any other character
    Matcher m = Pattern.compile("(?s)\\\\([a-zA-Z]+)(-?\\d+)? ?|\\\\'(..)|\\\\(.)|([^\r\n])").matcher(s);
    while (m.find())
    {
      String symbol = m.group(4), c = m.group(5);
      if (m.group(1) != null)
      {
        control(m.group(1), m.group(2) == null ? 0 : (int)Long.parseLong(m.group(2)), star);
      }
      else if (m.group(3) != null)
      {
        text((char)Integer.parseInt(m.group(3), 16));
      }
      else if ("{".equals(c))
      {
        stack.addElement(new int[] { _dest, _style, _uc });
      }
      else if ("}".equals(c) && !stack.isEmpty())
      {
        // A closing brace with nothing saved is not treated as a group end. The group's text is
        // stored before the saved state is restored, while _dest still names the closing group.
        if (_dest == BOOKMARK)
        {
          _identifiers = new RtfIdentifiers(_destText.toString().trim());
        }
        else if (_dest >= 0 && _dest < STYLES)
        {
          _info.setProperty(_dest, _destText.toString());
        }
        int[] state = (int[])stack.remove(stack.size() - 1);
        _dest = state[0];
        _style = state[1];
        _uc = state[2];
      }
      else if (c != null || "\\{}~".indexOf(symbol) >= 0)
      {
        // A backslash, braces and \~ (as U+00A0) are literal; other control symbols give no text.
        text(c != null ? c.charAt(0) : symbol.equals("~") ? '\u00a0' : symbol.charAt(0));
      }
      // star is true only for the token right after \*, which marks the next control word as an
      // ignorable destination, as in {\*\generator G;}.
      star = "*".equals(symbol);
    }
    // Flushes body text that no \par ended.
    endParagraph();
  }

  public RtfInfo getInfo()
  {
    return _info;
  }

  public Vector getParagraphs()
  {
    return _paragraphs;
  }

  private void control(String word, int param, boolean star)
  {
    // Inside an ignored group, enter() keeps nested destinations ignored until that group closes.
    if (star || SKIPPED.indexOf(" " + word + " ") >= 0)
    {
      // Of the ignorable destinations only the bookmarks are read
      enter(star && word.equals("bkmkstart") && _dest == TEXT ? BOOKMARK : SKIP);
    }
    else if (word.equals("par") || word.equals("cell"))
    {
      endParagraph();
    }
    else if (word.equals("pard") || word.equals("s"))
    {
      // \pard without a number resets the style to 0, so \pard\s1 ends with style 1.
      _style = param;
    }
    else if (word.equals("uc"))
    {
      _uc = param;
    }
    else if (word.equals("u"))
    {
      text((char)param);
      _skip = _uc;
    }
    else if (word.equals("tab"))
    {
      text('\t');
    }
    else if (DESTINATIONS.contains(word))
    {
      enter(DESTINATIONS.indexOf(word));
    }
  }

  private void enter(int dest)
  {
    _dest = _dest == SKIP ? SKIP : dest;
    _destText.setLength(0);
  }

  private void text(char c)
  {
    if (_skip > 0)
    {
      _skip--; // fallback of the last Unicode character
    }
    else if (_dest == TEXT)
    {
      _text.append(c);
    }
    else if (_dest == STYLES && c == ';')
    {
      // Each stylesheet entry ends with ';' and stores its name under the number from \sN, so {\s1
      // Heading 1;} maps "1" to "Heading 1".
      _styles.put(String.valueOf(_style), _destText.toString().trim());
      _destText.setLength(0);
    }
    else if (_dest != SKIP && _dest != INFO)
    {
      _destText.append(c);
    }
  }

  private void endParagraph()
  {
    // Paragraph marks inside any other destination are ignored.
    if (_dest != TEXT)
    {
      return;
    }
    String text = _text.toString().trim();
    String style = (String)_styles.get(String.valueOf(_style));
    // A blank paragraph is dropped but still clears the bookmark; a style number missing from the
    // stylesheet gives "Normal".
    if (text.length() > 0)
    {
      _paragraphs.addElement(new RtfParagraph(style == null ? "Normal" : style, text, _identifiers));
    }
    _text.setLength(0);
    _identifiers = null;
  }
}
