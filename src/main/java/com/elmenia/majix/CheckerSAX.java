/*
 * Checks that an XML file is well-formed by parsing it with a do-nothing SAX handler and returns
 * true on success; on any exception it reports the file name and error through Converter.report
 * and returns false.
 */
package com.elmenia.majix;

import java.awt.*;
import java.io.*;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class CheckerSAX
{
  public static boolean check(String xmlName, Frame parent)
  {
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // The external DTD is not loaded, so a DOCTYPE whose system id cannot be reached does not
      // fail the check.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.newSAXParser().parse(new File(xmlName), new DefaultHandler());
      return true;
    }
    catch (Exception e)
    {
      String line = e instanceof SAXParseException
                  ? "line " + ((SAXParseException)e).getLineNumber() + " : " : "";
      Converter.report(parent, new String[] { xmlName, line + e.getMessage() });
      return false;
    }
  }
}
