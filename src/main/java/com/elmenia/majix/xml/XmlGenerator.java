/*
 * Writes the XML for a parsed RTF document using the template's tags: the declaration, an optional
 * DOCTYPE, the root element, the document info, then one element per paragraph. Headings are
 * nested in "se" section elements. A heading of level L first closes every open section of level L
 * or more, then opens its own.
 */
package com.elmenia.majix.xml;

import com.elmenia.majix.ConversionTemplate;
import com.elmenia.majix.rtf.RtfDocument;
import com.elmenia.majix.rtf.RtfParagraph;

import java.io.*;
import java.util.*;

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
      // The DOCTYPE is written only when "ds" is defined, and it takes the PUBLIC form when "dp"
      // is defined too.
      XmlTagTemplate id = pub ? new XmlTagTemplateDTDPublicID(param) : new XmlTagTemplateNull();
      out.println("<!DOCTYPE " + param.getActualTag("doc", false)
                  + (pub ? " PUBLIC \"" + id + "\"" : " SYSTEM" + id)
                  + " \"" + new XmlTagTemplateDTDSystemID(param) + "\">");
    }
    out.println(new XmlTagTemplateElement(param, "doc", false));
    XmlTagTemplateInfo info = new XmlTagTemplateInfo(param);
    // The info template reads the properties through this field, so it is set before printing.
    info._theDocument = doc;
    out.print(info);

    // Open levels strictly rise from bottom to top, so at most nine sections are open at once. For
    // example, levels 1, 2, 1 open a section, nest a second, then close both before opening the
    // third.
    int[] sections = new int[9]; // the levels of the open sections
    int depth = 0;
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
      // Plain paragraphs, level 0, never close sections.
      while (level > 0 && depth > 0 && sections[depth - 1] >= level)
      {
        depth--;
        out.println(new XmlTagTemplateElement(param, "se", true));
      }
      if (dump)
      {
        // The indent is two spaces per open section, at most 18; a heading appears at its parent's
        // depth because its own section opens afterwards.
        System.out.println("                  ".substring(18 - 2 * depth) + style + ": " + par.getText());
      }
      if (level > 0)
      {
        out.println(new XmlTagTemplateElement(param, "se", false));
        sections[depth++] = level;
      }
      XmlTagTemplateList list = new XmlTagTemplateList();
      list.add(new XmlTagTemplateElement(param, style, false));
      list.add(new XmlTagTemplateString(XmlTagTemplateInfo.checkChars(par.getText())));
      list.add(new XmlTagTemplateElement(param, style, true));
      list.setIdentifiers(par.getIdentifiers());
      // The functor supplies a style attribute holding the paragraph's RTF style name; its tag
      // argument is not used.
      out.println(list.toString(new XmlGeneratorFunctor()
      {
        public String doit(String tag)
        {
          return " style='" + par.getStyle() + "'";
        }
      }));
    }
    // Closes the sections still open before the root end tag.
    while (depth-- > 0)
    {
      out.println(new XmlTagTemplateElement(param, "se", true));
    }
    out.println(new XmlTagTemplateElement(param, "doc", true));
  }
}
