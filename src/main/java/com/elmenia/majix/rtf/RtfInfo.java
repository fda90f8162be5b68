/*
 * Indexed 0 to 5; an unset property is null, and any other number throws.
 */
package com.elmenia.majix.rtf;

// Title, subject, author, operator, keywords, comments
public class RtfInfo
{
  private String[] _properties = new String[6];

  public String getProperty(int number)
  {
    return _properties[number];
  }

  public void setProperty(int number, String value)
  {
    _properties[number] = value;
  }
}
