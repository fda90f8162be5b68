package com.elmenia.majix;

import com.elmenia.majix.rtf.RtfDocument;
import com.elmenia.majix.xml.XmlGenerator;
import com.elmenia.util.Configuration;

import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Converter
{
  /**
   * A .doc file is first saved as RTF by the program majix.msword.command.
   */
  public static boolean Convert(ConversionTemplate tmpl, String docName, String xmlName,
                                boolean dump, boolean debug, Frame parent)
  {
    try
    {
      String rtfName = docName;
      if (docName.toLowerCase().endsWith(".doc"))
      {
        File rtf = File.createTempFile("doc", ".rtf");
        rtf.deleteOnExit();
        rtfName = rtf.getPath();
        String command = Configuration.getProperty("majix.msword.command");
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

  static void report(Frame parent, String[] lines)
  {
    for (int i = 0; i < lines.length; i++)
    {
      System.err.println(lines[i]);
    }
  }
}
