package com.elmenia.majix.rtf;

import com.elmenia.util.Configuration;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Maps RTF style names, without regard to case, to abstract styles.
 */
public class RtfStyleMap
{
  private Hashtable             _map        = new Hashtable();
  private RtfAbstractStylesheet _stylesheet = new RtfAbstractStylesheet();

  public RtfStyleMap(String fileName)
  {
    Properties p = Configuration.load(fileName);
    Enumeration en = p.propertyNames();
    while (en.hasMoreElements())
    {
      String style = (String)en.nextElement();
      _stylesheet.add(style);
      StringTokenizer st = new StringTokenizer(p.getProperty(style), ",");
      while (st.hasMoreTokens())
      {
        _map.put(st.nextToken().trim().toLowerCase(), style);
      }
    }
  }

  public RtfAbstractStylesheet getRtfAbstractStylesheet()
  {
    return _stylesheet;
  }

  /** An unmapped RTF style gives "p". */
  public String getAbstractStyle(String rtfStyle)
  {
    String style = (String)_map.get(rtfStyle.toLowerCase());
    return style == null ? "p" : style;
  }
}
