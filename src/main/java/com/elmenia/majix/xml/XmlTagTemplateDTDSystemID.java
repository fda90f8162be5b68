/*
 * Renders the DTD system identifier from the generator parameters, read afresh on each toString
 * call.
 */
package com.elmenia.majix.xml;

class XmlTagTemplateDTDSystemID extends XmlTagTemplate
{

  private XmlGeneratorParam _param = null;
  
  public String toString()
  {
    return _param.getDtdSystemId();
  }

  XmlTagTemplateDTDSystemID(XmlGeneratorParam param)
  {
    _param = param;
  }

}
