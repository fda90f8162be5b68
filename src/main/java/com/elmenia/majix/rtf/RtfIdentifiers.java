/*
 * Holds the trimmed text of one bookmark, attached to the paragraph containing it.
 */
package com.elmenia.majix.rtf;

public class RtfIdentifiers
{
  private String _data = null;

  public RtfIdentifiers(String data)
  {
    _data = data;
  }

  public String getData()
  {
    return _data;
  }
}
