package com.elmenia.majix.rtf;

import java.util.*;

public class RtfAbstractStylesheet
{
  private Vector _styles = new Vector();

  void add(String name)
  {
    _styles.addElement(name);
  }

  // A name ending in a digit 1 to 9 is a heading of that level
  public int getLevel(String name)
  {
    int level = name.charAt(name.length() - 1) - '0';
    return _styles.contains(name) && level > 0 && level <= 9 ? level : 0;
  }
}
