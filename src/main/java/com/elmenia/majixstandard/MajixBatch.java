/*
 * Command-line converter: parses options and two positional file names, makes them absolute,
 * checks the input extension, and derives the output name when it is absent. It then gets a
 * conversion template by name, optionally loads style and tag mappings into it, runs the
 * conversion, and optionally checks the produced XML with a SAX parser. Every path ends in
 * System.exit, with status 1 for usage or input errors and 0 after processing, even when
 * conversion or the check fails.
 */
package com.elmenia.majixstandard;

import com.elmenia.majix.CheckerSAX;
import com.elmenia.majix.ConversionTemplate;
import com.elmenia.majix.Converter;
import com.elmenia.majix.rtf.RtfStyleMap;
import com.elmenia.majix.templates.ConversionTemplateFactory;
import com.elmenia.majix.xml.XmlGeneratorParam;
import com.elmenia.util.Configuration;

import java.io.File;

public class MajixBatch
{

  /**
   * Prints the option summary to stderr; each caller exits with status 1 right after.
   */
  static void usage()
  {
    System.err.println("usage: jre com.elmenia.majixstandard.MajixBatch");
    System.err.println("                [ -debug ]");
    System.err.println("                [ -dump ]");
    System.err.println("                [ -xp ]");
    System.err.println("                [ -styles <stylefilename> ]");
    System.err.println("                [ -tags <tagfilename> ]");
    System.err.println("                word_file xml_file");
  }

  public static void main(String[] arg)
  {
    // Stops at once on a runtime whose version string starts with "1.0", before configuration is
    // touched.
    if (System.getProperty("java.version").startsWith("1.0"))
    {
      System.out.println("This application requires Java 1.1 or higher\n");
      System.exit(1);
    }

    // The configuration is loaded first because the extension checks and later steps read
    // properties from it.
    Configuration.init("majix",true);
    Configuration.setDefaultLocale(arg);

    String  docName   = null;
    String  xmlName   = null;
    String  styleName = null;
    String  tagName   = null;
    String  tmplName  = "mydoc";
    int     i         = 0;
    boolean xp        = false;
    boolean debug     = false;
    boolean dump      = false;

    // Options taking a value consume the next argument by advancing i; a missing value, an unknown
    // option, or a third positional name prints usage and exits.
    for (i = 0; i < arg.length; i++)
    {
      String s = arg[i];
      if (s.charAt(0) == '-')
      {
        if (s.equals("-xp"))
        {
          // Verification du fichier par le parsseur external
          xp = true;
        }
        else if (s.equals("-h"))
        {
          usage();
          System.exit(1);
        }
        else if (s.equals("-dump"))
        {
          // Sortie de la structure en arborescence sur stdout
          dump = true;
        }
        else if (s.equals("-debug"))
        {
          // Affichage des messages de debug
          debug = true;
        }
        else if (s.equals("-template"))
        {
          // Nom du modele de conversion
          i++;
          if (i < arg.length)
          {
            tmplName = arg[i];
          }
          else
          {
            usage();
            System.exit(1);
          }
        }
        else if (s.equals("-styles"))
        {
          // Nom du fichier duquel sont recuperees les correspondances
          // de styles
          i++;
          if (i < arg.length)
          {
            styleName = arg[i];
          }
          else
          {
            usage();
            System.exit(1);
          }
        }
        else if (s.equals("-tags"))
        {
          // Nom du fichier duquel sont recuperees les correspondances
          // de tags
          i++;
          if (i < arg.length)
          {
            tagName = arg[i];
          }
          else
          {
            usage();
            System.exit(1);
          }
        }
        else
        {
          usage();
          System.exit(1);
        }
      }
      else
      {
        // The first bare argument is the input, the second the output.
        if (docName == null)
        {
          docName = s;
        }
        else if (xmlName == null)
        {
          xmlName = s;
        }
        else
        {
          usage();
          System.exit(1);
        }
      }
    }

    if (docName == null)
    {
      usage();
      System.exit(1);
    }

    if (docName != null)
    {
      // Paths become absolute here, so the derived output name below and the messages show full
      // paths.
      docName = new File(docName).getAbsolutePath();
    }
    if (xmlName != null)
    {
      xmlName = new File(xmlName).getAbsolutePath();
    }
    if (styleName != null)
    {
      styleName = new File(styleName).getAbsolutePath();
    }
    if (tagName != null)
    {
      tagName = new File(tagName).getAbsolutePath();
    }

    // A .doc input is accepted only when majix.enable.msword is "1"; any name ending in neither
    // .doc nor .rtf, compared case-insensitively, is rejected.
    if (docName.toLowerCase().endsWith(".doc"))
    {
      if (!Configuration.getProperty("majix.enable.msword").equals("1"))
      {
        System.err.println("Processing of .DOC files is not enabled : "+docName);
        System.exit(1);
      }
    }
    else if (!docName.toLowerCase().endsWith(".rtf"))
    { // Ou bien il ne s'agit pas d'un fichier .RTF
      System.err.println("Illegal name of input file : " + docName);
      if (Configuration.getProperty("majix.enable.msword").equals("1"))
      {
        System.err.println("Only .DOC and .RTF files are supported");
      }
      else
      {
        System.err.println("Only .RTF files are supported");
      }
      System.exit(1);
    }

    if (xmlName == null)
    {
      // Replaces the four-character extension, which fits both .rtf and .doc: "/tmp/report.RTF"
      // gives "/tmp/report.xml".
      xmlName = docName.substring(0, docName.length() - 4) + ".xml";
    }

    System.out.println("Converting file " + docName + " into " + xmlName);

    long tps = System.currentTimeMillis();
    ConversionTemplate tmpl =
        ConversionTemplateFactory.getConversionTemplate(tmplName);

    if (tmpl == null)
    {
      System.err.println("Template unknown : "+tmplName);
      System.exit(1);
    }

    // The style map feeds both the abstract stylesheet and the template's style lookup; without
    // -styles neither is set here.
    if (styleName != null)
    {
      RtfStyleMap stylemap = new RtfStyleMap(styleName);
      tmpl.initRtfAbtractStyleSheet(stylemap.getRtfAbstractStylesheet());
      tmpl.setStyleMap(stylemap);
    }

    if (tagName != null)
    {
      // A -tags file gives the template new generator parameters built from that file.
      tmpl.setGeneratorParam(new XmlGeneratorParam(tmpl,tagName));
    }

    if (Converter.Convert(tmpl, docName, xmlName, dump, debug, null))
    {
      System.out.print("Conversion performed : ");
      // Elapsed milliseconds over 1000.0 give seconds with a fraction: 2350 ms prints 2.35.
      System.out.print( (System.currentTimeMillis() - tps) / 1000.0);
      System.out.println(" sec.");
    }
    else
    {
      System.out.println("Conversion failed");
    }
    // The check runs whenever -xp was given, whether or not the conversion succeeded, and is timed
    // separately.
    if (xp)
    {
      tps = System.currentTimeMillis();
      if (CheckerSAX.check(xmlName, null))
      {
        System.out.print("Check performed : ");
        System.out.print( (System.currentTimeMillis() - tps) / 1000.0);
        System.out.println(" sec.");
      }
      else
      {
        System.out.println("Check failed");
      }
    }
    System.exit(0);

  }
  
  

}
