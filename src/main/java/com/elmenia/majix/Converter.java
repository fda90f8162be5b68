/*
 * Turns one input document into an XML file. A .doc name, in any letter case, is first turned into
 * a temporary RTF by an external command. RtfDocument then parses the RTF and XmlGenerator writes
 * the XML. Any exception is reported with the input name and gives false.
 */
package com.elmenia.majix;

import com.elmenia.majix.rtf.RtfDocument;
import com.elmenia.majix.xml.XmlGenerator;
import com.elmenia.util.Configuration;
import com.elmenia.util.MessageBox;

import java.awt.*;
import java.io.*;

public class Converter
{
  // majix.msword.command saves a .doc file as RTF first
  public static boolean Convert(ConversionTemplate tmpl, String docName, String xmlName,
                                boolean dump, boolean debug, Frame parent)
  {
    try
    {
      String rtfName = docName;
      if (docName.toLowerCase().endsWith(".doc"))
      {
        // The temporary RTF is deleted only when the JVM exits.
        File rtf = File.createTempFile("doc", ".rtf");
        rtf.deleteOnExit();
        rtfName = rtf.getPath();
        String command = Configuration.getProperty("majix.msword.command");
        // The command gets the input and output paths as its two arguments and shares this
        // process's console; a nonzero exit code counts as failure.
        if (new ProcessBuilder(command, docName, rtfName).inheritIO().start().waitFor() != 0)
        {
          throw new IOException(command + " failed");
        }
      }
      RtfDocument doc = new RtfDocument(rtfName);
      PrintWriter out = new PrintWriter(new FileWriter(xmlName));
      XmlGenerator.generate(tmpl, doc, out, dump, debug);
      out.close();
      return true;
    }
    catch (Exception e)
    {
      report(parent, new String[] { docName, e.getMessage() });
      return false;
    }
  }

  /**
   * Shows the lines in a modal box when a frame is given, otherwise prints each on its own line to
   * standard error.
   */
  static void report(Frame parent, String[] lines)
  {
    if (parent != null)
    {
      new MessageBox(parent, lines);
      return;
    }
    for (int i = 0; i < lines.length; i++)
    {
      System.err.println(lines[i]);
    }
  }
}
