/*
 * Renders the DTD public identifier from the generator parameters, read afresh on each toString
 * call.
 */
package com.elmenia.majix.xml;

class XmlTagTemplateDTDPublicID extends XmlTagTemplate
{

  private XmlGeneratorParam _param = null;
  
  public String toString()
  {
    return _param.getDtdPublicId();
  }

  XmlTagTemplateDTDPublicID(XmlGeneratorParam param)
  {
    _param = param;
  }

}
