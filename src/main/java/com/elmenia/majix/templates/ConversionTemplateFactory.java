/*
 * Builds a template from the class-path resources <name>.styles and <name>.tags in the templates
 * package, or returns null when the styles resource is missing; the stylesheet comes from the same
 * style map, so heading levels match the mapped names.
 */
package com.elmenia.majix.templates;

import com.elmenia.majix.ConversionTemplate;
import com.elmenia.majix.rtf.RtfStyleMap;
import com.elmenia.majix.xml.XmlGeneratorParam;

public class ConversionTemplateFactory
{
  public static ConversionTemplate getConversionTemplate(String name)
  {
    String base = "com/elmenia/majix/templates/" + name;
    if (ConversionTemplateFactory.class.getClassLoader().getResource(base + ".styles") == null)
    {
      return null;
    }
    ConversionTemplate tmpl = new ConversionTemplate();
    RtfStyleMap stylemap = new RtfStyleMap(base + ".styles");
    tmpl.initRtfAbtractStyleSheet(stylemap.getRtfAbstractStylesheet());
    tmpl.setStyleMap(stylemap);
    tmpl.setGeneratorParam(new XmlGeneratorParam(tmpl, base + ".tags"));
    return tmpl;
  }
}
