/*
 * Read-only record of one paragraph from RtfDocument: its RTF style name, its trimmed non-empty
 * text, and its bookmark identifiers or null; only the rtf package can create one.
 */
package com.elmenia.majix.rtf;

public class RtfParagraph
{
  private String _style = null;
  private String _text = null;
  private RtfIdentifiers _identifiers = null;

  RtfParagraph(String style, String text, RtfIdentifiers identifiers)
  {
    _style = style;
    _text = text;
    _identifiers = identifiers;
  }

  public String getStyle()
  {
    return _style;
  }

  public String getText()
  {
    return _text;
  }

  public RtfIdentifiers getIdentifiers()
  {
    return _identifiers;
  }
}
