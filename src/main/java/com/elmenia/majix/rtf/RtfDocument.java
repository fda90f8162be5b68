package com.elmenia.majix.rtf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * An RTF file read into its paragraphs and its document properties.
 */
public class RtfDocument
{
  // Destinations: the document properties 0 to 5, then the style sheet and the info group.
  static final List DESTINATIONS = Arrays.asList(new String[] { "title", "subject", "author",
    "operator", "keywords", "doccomm", "stylesheet", "info" });
  static final int TEXT = -1, SKIP = -2, BOOKMARK = -3, STYLES = 6, INFO = 7;
  static final String SKIPPED =
    " fonttbl colortbl pict listtext header headerl headerr headerf footer footerl footerr footerf ";

  private RtfInfo        _info        = new RtfInfo();
  private Vector         _paragraphs  = new Vector();
  private Hashtable      _styles      = new Hashtable();
  private StringBuffer   _text        = new StringBuffer();
  private StringBuffer   _destText    = new StringBuffer();
  private RtfIdentifiers _identifiers = null;
  private int _dest = TEXT, _style = 0, _uc = 1, _skip = 0;

  public RtfDocument(String fileName) throws IOException
  {
    InputStream in = new FileInputStream(fileName);
    String s = new String(in.readAllBytes(), "ISO-8859-1");
    in.close();
    Vector stack = new Vector();
    boolean star = false;
    int i = 0;
    while (i < s.length())
    {
      char c = s.charAt(i++);
      if (c == '{')
      {
        stack.addElement(new int[] { _dest, _style, _uc });
      }
      else if (c == '}')
      {
        if (_dest == BOOKMARK)
        {
          _identifiers = new RtfIdentifiers(_destText.toString().trim());
        }
        else if (_dest >= 0 && _dest < STYLES)
        {
          _info.setProperty(_dest, _destText.toString());
        }
        if (!stack.isEmpty())
        {
          int[] state = (int[])stack.remove(stack.size() - 1);
          _dest = state[0];
          _style = state[1];
          _uc = state[2];
        }
      }
      else if (c == '\\' && i < s.length())
      {
        c = s.charAt(i++);
        if (Character.isLetter(c))
        {
          int start = i - 1;
          while (i < s.length() && Character.isLetter(s.charAt(i))) i++;
          String word = s.substring(start, i);
          int number = i;
          if (s.startsWith("-", i)) i++;
          while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
          String digits = s.substring(number, i);
          int param = digits.matches("-?\\d+") ? Integer.parseInt(digits) : 0;
          if (s.startsWith(" ", i)) i++;
          control(word, param, star);
          star = false;
        }
        else if (c == '*')
        {
          star = true;
        }
        else if (c == '\'')
        {
          text((char)Integer.parseInt(s.substring(i, i + 2), 16));
          i += 2;
        }
        else if (c == '~')
        {
          text('\u00a0');
        }
        else if (c == '\\' || c == '{' || c == '}')
        {
          text(c);
        }
      }
      else if (c != '\r' && c != '\n')
      {
        text(c);
      }
    }
    endParagraph();
  }

  public RtfInfo getInfo()
  {
    return _info;
  }

  /** The paragraphs, RtfParagraph each. */
  public Vector getParagraphs()
  {
    return _paragraphs;
  }

  private void control(String word, int param, boolean star)
  {
    if (star || SKIPPED.indexOf(" " + word + " ") >= 0)
    {
      // Of the ignorable destinations only the bookmarks are read.
      enter(star && word.equals("bkmkstart") && _dest == TEXT ? BOOKMARK : SKIP);
    }
    else if (word.equals("par") || word.equals("cell"))
    {
      endParagraph();
    }
    else if (word.equals("pard") || word.equals("s"))
    {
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
    if (_dest != SKIP)
    {
      _dest = dest;
    }
    _destText.setLength(0);
  }

  private void text(char c)
  {
    if (_skip > 0)
    {
      _skip--; // stands for the last Unicode character in older readers
    }
    else if (_dest == TEXT)
    {
      _text.append(c);
    }
    else if (_dest == STYLES && c == ';')
    {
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
    if (_dest != TEXT)
    {
      return;
    }
    String text  = _text.toString().trim();
    String style = (String)_styles.get(String.valueOf(_style));
    if (text.length() > 0)
    {
      _paragraphs.addElement(new RtfParagraph(style == null ? "Normal" : style, text, _identifiers));
    }
    _text.setLength(0);
    _identifiers = null;
  }
}
