/*
 * Renders fixed text given at construction; a null text renders as the empty string.
 */
package com.elmenia.majix.xml;

class XmlTagTemplateString extends XmlTagTemplate
{

  private String _text = null;

  public String toString()
  {
    if (_text == null)
    {
      return "";
    }
    return _text;
  }

  XmlTagTemplateString(String text)
  {
    this._text = text;
  }

}
