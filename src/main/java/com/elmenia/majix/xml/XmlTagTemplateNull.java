/*
 * Its toString always returns the empty string.
 */
package com.elmenia.majix.xml;

class XmlTagTemplateNull extends XmlTagTemplate {

  public String toString()
  {
    return "";
  }

}
