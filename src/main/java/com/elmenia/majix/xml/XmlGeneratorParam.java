/*
 * A tag table read from a properties file and layered over the template's current table, so the
 * file's entries win and the rest are kept. An undefined key gives null, while a key with an empty
 * value still counts as defined.
 */
package com.elmenia.majix.xml;

import com.elmenia.majix.ConversionTemplate;
import com.elmenia.util.Configuration;

import java.util.*;

public class XmlGeneratorParam
{
  private Properties _tags = new Properties();

  public XmlGeneratorParam(ConversionTemplate tmpl, String fileName)
  {
    if (tmpl.getGeneratorParam() != null)
    {
      _tags.putAll(tmpl.getGeneratorParam()._tags);
    }
    _tags.putAll(Configuration.load(fileName));
  }

  public String getDtdPublicId()
  {
    return getAttributes("dp");
  }

  public String getDtdSystemId()
  {
    return getAttributes("ds");
  }

  public String getAttributes(String key)
  {
    return _tags.getProperty(key);
  }

  public boolean isDefined(String key)
  {
    return _tags.containsKey(key);
  }

  public String getActualTag(String key, boolean start)
  {
    String tag = getAttributes(key);
    // End tags use only the first word, so "t k='x'" gives "t"; start tags keep the attributes.
    return tag == null || start ? tag : tag.split(" ")[0];
  }

  public boolean getSpecial(String key)
  {
    // "sp" lists special keys separated by spaces and matches whole words, so with "t h", "t" is
    // special but "x" is not.
    return (" " + _tags.getProperty("sp", "") + " ").indexOf(" " + key + " ") >= 0;
  }
}
