/*
 * Builds an info block from the document's RtfInfo properties at positions 0 to 5, each wrapped in
 * its own mapped tag inside an outer mapped tag. Output appears only when the outer tag is
 * non-empty, the "ip" attribute equals "true", and at least one defined key has a non-null
 * property; otherwise toString returns an empty string. Property values are escaped by checkChars
 * before they are written.
 */
package com.elmenia.majix.xml;

import com.elmenia.majix.rtf.RtfInfo;

class XmlTagTemplateInfo extends XmlTagTemplate {

  private XmlGeneratorParam _param = null;

  public String toString()
  {
    String NEWLINE   = System.getProperty("line.separator");
    StringBuffer str = new StringBuffer();
    RtfInfo info     = _theDocument.getInfo();
    String tag       = _param.getActualTag("in",true);
    String global    = _param.getAttributes("ip");

    // Au moins une propriete definie et renseignee
    boolean hasvalue =
       ((_param.isDefined("iz") && (info.getProperty(0) != null)  )) ||
       ((_param.isDefined("is") && (info.getProperty(1) != null)  )) ||
       ((_param.isDefined("ia") && (info.getProperty(2) != null)  )) ||
       ((_param.isDefined("io") && (info.getProperty(3) != null)  )) ||
       ((_param.isDefined("im") && (info.getProperty(4) != null)  )) ||
       ((_param.isDefined("ic") && (info.getProperty(5) != null)  )) ;

    if (tag!=null && tag.length()!=0 && global !=null && global.equals("true") &&  hasvalue)
    {
      str.append("<" + tag + ">" + NEWLINE);

      // The order of these add calls fixes the order of the child elements in the output.
      add(str,info,"iz",0);
      add(str,info,"is",1);
      add(str,info,"ia",2);
      add(str,info,"io",3);
      add(str,info,"im",4);
      add(str,info,"ic",5);

      str.append("</" + tag + ">" + NEWLINE);
    }
    return str.toString();
  }

  XmlTagTemplateInfo(XmlGeneratorParam param)
  {
    this._param = param;
  }

  /**
   * Appends one child line only when the key is defined and its property at that index is
   * non-null, so absent properties leave no empty element behind.
   */
  void add(StringBuffer str,RtfInfo info,String key,int number)
  {
    String NEWLINE          = System.getProperty("line.separator");
    if (_param.isDefined(key))
    {
      String value = info.getProperty(number);
      String tag   = _param.getActualTag(key,true);

      if (value != null)
      {
        str.append("<" + tag + ">" + checkChars(value) +
                   "</" + tag + ">"  + NEWLINE);
      }
    }
  }

  /**
   * ASCII is copied as is, but '&' and '<'. Codes from 128 become hex character references. For
   * example, 'é' (233 = 14*16+9) gives "&#xe9;".
   */
  static String checkChars(String data)
  {
    char chars[]    = data.toCharArray();
    StringBuffer sb = new StringBuffer();

    for (int i=0;i<chars.length;i++)
    {
      char c =chars[i];
      if (c < 128)
      {
        sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : "" + c);
      }
      else
      {
        // Reads the whole code point so a surrogate pair becomes one reference; charCount is 2
        // there, and the extra increment skips the low half. For example, U+1F600 gives
        // "&#x1f600;".
        int cp = data.codePointAt(i);
        sb.append("&#x");
        sb.append(Integer.toHexString(cp));
        sb.append(";");
        i += Character.charCount(cp) - 1;
      }
    }
    return sb.toString();
  }

}
