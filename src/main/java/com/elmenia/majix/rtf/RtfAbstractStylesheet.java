package com.elmenia.majix.rtf;

import java.util.Hashtable;

/**
 * A name ending in a digit 1 to 9 is a heading of that level.
 */
public class RtfAbstractStylesheet
{
  private Hashtable _levels = new Hashtable();

  void add(String name)
  {
    char c = name.charAt(name.length() - 1);
    _levels.put(name, Integer.valueOf(c >= '1' && c <= '9' ? c - '0' : 0));
  }

  /** The heading level, 0 for body text. */
  public int getLevel(String name)
  {
    Integer level = (Integer)_levels.get(name);
    return level == null ? 0 : level.intValue();
  }
}
