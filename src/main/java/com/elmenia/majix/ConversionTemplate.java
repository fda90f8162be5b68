/*
 * Holds the three parts a conversion needs, each null until set: the abstract stylesheet that
 * gives heading levels, the map from RTF style names to abstract styles, and the XML tag
 * parameters. XmlGenerator reads all three, so the stylesheet should come from the same style map,
 * as ConversionTemplateFactory and ConverterFrame both arrange.
 */
package com.elmenia.majix;

import com.elmenia.majix.rtf.RtfAbstractStylesheet;
import com.elmenia.majix.rtf.RtfStyleMap;
import com.elmenia.majix.xml.XmlGeneratorParam;

public class ConversionTemplate
{
  private RtfAbstractStylesheet _stylesheet = null;
  private RtfStyleMap _styleMap = null;
  private XmlGeneratorParam _generatorParam = null;

  public void initRtfAbtractStyleSheet(RtfAbstractStylesheet stylesheet)
  {
    _stylesheet = stylesheet;
  }

  public RtfAbstractStylesheet getRtfAbstractStylesheet()
  {
    return _stylesheet;
  }

  public void setStyleMap(RtfStyleMap styleMap)
  {
    _styleMap = styleMap;
  }

  public RtfStyleMap getStyleMap()
  {
    return _styleMap;
  }

  public void setGeneratorParam(XmlGeneratorParam generatorParam)
  {
    _generatorParam = generatorParam;
  }

  public XmlGeneratorParam getGeneratorParam()
  {
    return _generatorParam;
  }
}
