package com.elmenia.majix.xml;

import com.elmenia.majix.ConversionTemplate;
import com.elmenia.majix.rtf.RtfDocument;
import com.elmenia.majix.rtf.RtfParagraph;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Writes the properties, then the paragraphs in sections nested by heading level.
 */
public class XmlGenerator
{
  public static void generate(ConversionTemplate tmpl, RtfDocument doc, PrintWriter out,
                              boolean dump, boolean debug)
  {
    XmlGeneratorParam param = tmpl.getGeneratorParam();
    out.println("<?xml version=\"1.0\"?>");
    if (param.isDefined("ds"))
    {
      boolean pub = param.isDefined("dp");
      XmlTagTemplate id = pub ? new XmlTagTemplateDTDPublicID(param) : new XmlTagTemplateNull();
      out.println("<!DOCTYPE " + param.getActualTag("doc", false)
                  + (pub ? " PUBLIC \"" + id + "\"" : " SYSTEM" + id)
                  + " \"" + new XmlTagTemplateDTDSystemID(param) + "\">");
    }
    out.println(new XmlTagTemplateElement(param, "doc", false));
    XmlTagTemplateInfo info = new XmlTagTemplateInfo(param);
    info._theDocument = doc;
    out.print(info);

    Vector sections = new Vector(); // the levels of the open sections
    Enumeration en = doc.getParagraphs().elements();
    while (en.hasMoreElements())
    {
      final RtfParagraph par = (RtfParagraph)en.nextElement();
      String style = tmpl.getStyleMap().getAbstractStyle(par.getStyle());
      int level = tmpl.getRtfAbstractStylesheet().getLevel(style);
      if (debug)
      {
        System.out.println(par.getStyle() + " -> " + style);
      }
      while (level > 0 && !sections.isEmpty() && ((Integer)sections.lastElement()).intValue() >= level)
      {
        sections.removeElementAt(sections.size() - 1);
        out.println(new XmlTagTemplateElement(param, "se", true));
      }
      if (dump)
      {
        System.out.println("                  ".substring(18 - 2 * sections.size()) + style + ": "
                           + par.getText());
      }
      if (level > 0)
      {
        out.println(new XmlTagTemplateElement(param, "se", false));
        sections.addElement(Integer.valueOf(level));
      }
      XmlTagTemplateList list = new XmlTagTemplateList();
      list.add(new XmlTagTemplateElement(param, style, false));
      list.add(new XmlTagTemplateString(XmlTagTemplateInfo.checkChars(
        par.getText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))));
      list.add(new XmlTagTemplateElement(param, style, true));
      list.setIdentifiers(par.getIdentifiers());
      out.println(list.toString(new XmlGeneratorFunctor()
      {
        public String doit(String tag)
        {
          return " style='" + par.getStyle() + "'";
        }
      }));
    }
    for (int i = 0; i < sections.size(); i++)
    {
      out.println(new XmlTagTemplateElement(param, "se", true));
    }
    out.println(new XmlTagTemplateElement(param, "doc", true));
  }
}
