/*
 * Concatenates the renderings of its child templates in insertion order, passing the same functor
 * to each.
 */
package com.elmenia.majix.xml;

import java.util.Enumeration;
import java.util.Vector;

class XmlTagTemplateList extends XmlTagTemplate {

  private Vector _content = new Vector();

  public String toString()
  {
    return toString(null);
  }

  void add(XmlTagTemplate tt)
  {
    _content.addElement(tt);
  }

  public String toString(XmlGeneratorFunctor functor)
  {
    StringBuffer buf = new StringBuffer();
    boolean needidentifiers = true;
    Enumeration en = _content.elements();
    while (en.hasMoreElements())
    {
      XmlTagTemplate t = (XmlTagTemplate)en.nextElement();

      // Only the first start element receives this list's identifiers: for children start a, start
      // b, end b, end a, only a gets them, and end tags never do.
      if (needidentifiers && t instanceof XmlTagTemplateElement)
      {
        XmlTagTemplateElement tte = (XmlTagTemplateElement)t;
        if (tte.isStartTag()) 
        {
          tte.setIdentifiers(getIdentifiers());
          needidentifiers = false;
        }
      }
      buf.append(t.toString(functor));
    }
    return buf.toString();
    
  }
}
