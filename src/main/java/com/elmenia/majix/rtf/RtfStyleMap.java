/*
 * Loads a properties file whose keys are abstract style names and whose values are comma-separated
 * RTF style names. Each key is registered in its own abstract stylesheet, and each RTF name is
 * mapped back to its key.
 */
package com.elmenia.majix.rtf;

import com.elmenia.util.Configuration;

import java.util.*;

public class RtfStyleMap
{
  private Hashtable _map = new Hashtable();
  private RtfAbstractStylesheet _stylesheet = new RtfAbstractStylesheet();

  public RtfStyleMap(String fileName)
  {
    Properties p = Configuration.load(fileName);
    Enumeration en = p.propertyNames();
    while (en.hasMoreElements())
    {
      String style = (String)en.nextElement();
      _stylesheet.add(style);
      String[] names = p.getProperty(style).split(",");
      for (int i = 0; i < names.length; i++)
      {
        // Names are trimmed and lowercased, so "HEADING 1" matches the RTF style "Heading 1"; an
        // RTF name listed under two keys keeps whichever key is read last.
        _map.put(names[i].trim().toLowerCase(), style);
      }
    }
  }

  public RtfAbstractStylesheet getRtfAbstractStylesheet()
  {
    return _stylesheet;
  }

  public String getAbstractStyle(String rtfStyle)
  {
    String style = (String)_map.get(rtfStyle.toLowerCase());
    return style == null ? "p" : style;
  }
}
