package com.elmenia.majixstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs MajixBatch as a user does, in a child java whose home is a temporary folder.
 */
public class MajixBatchTest
{
  static final String RTF = "{\\rtf1{\\fonttbl{\\f0 T;}}{\\stylesheet{\\s1 Heading 1;}{\\s2 heading 2;}}"
    + "{\\header\\pard H\\par}{\\*\\generator G;}\n"
    + "{\\info{\\title Report}{\\subject S}{\\author Ann}{\\operator O}{\\keywords K}{\\doccomm C}}\n"
    + "\\pard\\s1 Intro\\par\\pard Hello {\\*\\bkmkstart b1}caf\\'e9 \\u233? & <x>\\par \\par\n"
    + "\\pard\\s2 Part\\par\\pard a\\~b{\\uc2\\u8364 xyz}\\tab c\\cell\\pard\\s1 End\\par}";

  @Rule
  public TemporaryFolder _dir = new TemporaryFolder();

  public static String run(File home, String main, String... args) throws Exception
  {
    String[] cmd = { System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home, "-cp",
                     new File("target/classes").getAbsolutePath(), main };
    String[] all = new String[cmd.length + args.length];
    System.arraycopy(cmd, 0, all, 0, cmd.length);
    System.arraycopy(args, 0, all, cmd.length, args.length);
    Process p = new ProcessBuilder(all).directory(home).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    return out + "exit " + p.waitFor();
  }

  String run(String... args) throws Exception
  {
    return run(_dir.getRoot(), "com.elmenia.majixstandard.MajixBatch", args);
  }

  public static String file(File dir, String name, String text) throws Exception
  {
    File f = new File(dir, name);
    if (text != null)
    {
      Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
    }
    return f.exists() ? new String(Files.readAllBytes(f.toPath())) : null;
  }

  @Test
  public void convertsDumpsAndChecks() throws Exception
  {
    file(_dir.getRoot(), "in.rtf", RTF);
    String out = run("-dump", "-debug", "-xp", "in.rtf");
    assertTrue(out, out.contains("Heading 1 -> title1\ntitle1: Intro\nNormal -> p\n  p: Hello"));
    assertTrue(out, out.contains("\n  title2: Part\nNormal -> p\n    p: a") && out.contains("Check performed"));
    assertEquals("<?xml version=\"1.0\"?>\n<mydoc>\n<info>\n<title>Report</title>\n<subject>S</subject>\n"
      + "<author>Ann</author>\n<operator>O</operator>\n<keywords>K</keywords>\n<comments>C</comments>\n"
      + "</info>\n<section>\n<title>Intro</title>\n<p id='b1'>Hello caf&#xe9; &#xe9; &amp; &lt;x&gt;</p>\n"
      + "<section>\n<title>Part</title>\n<p>a&#xa0;bz\tc</p>\n</section>\n</section>\n<section>\n"
      + "<title>End</title>\n</section>\n</mydoc>\n", file(_dir.getRoot(), "in.xml", null));
    run("in.rtf", "out.xml");
    assertEquals(file(_dir.getRoot(), "in.xml", null), file(_dir.getRoot(), "out.xml", null));
  }

  @Test
  public void stylesAndTags() throws Exception
  {
    file(_dir.getRoot(), "in.rtf", RTF);
    file(_dir.getRoot(), "s", "h1 = HEADING 1\nt = Normal\n");
    file(_dir.getRoot(), "t", "doc = d\nh1 = h\nt = t k='x'\nse =\nsp = t\ndp = -//X//EN\nds = x.dtd\nip =");
    run("-styles", "s", "-tags", "t", "in.rtf");
    String xml = file(_dir.getRoot(), "in.xml", null);
    assertTrue(xml, xml.startsWith("<?xml version=\"1.0\"?>\n<!DOCTYPE d PUBLIC \"-//X//EN\" \"x.dtd\">\n<d>\n\n"
      + "<h>Intro</h>\n<t k='x' id='b1' style='Normal'>Hello"));
    assertTrue(xml, xml.endsWith("<p>Part</p>\n<t k='x' style='Normal'>a&#xa0;bz\tc</t>\n\n\n<h>End</h>\n\n</d>\n"));
  }

  @Test
  public void failures() throws Exception
  {
    assertTrue(run("-template", "none", "in.rtf").endsWith("Template unknown : none\nexit 1"));
    file(_dir.getRoot(), "bad.xml", "<a>\n<b></a>");
    String out = run("-xp", "missing.rtf", "bad.xml");
    assertTrue(out, out.contains("missing.rtf (No such file or directory)\nConversion failed\n"));
    assertTrue(out, out.contains("bad.xml\nline 2 : ") && out.contains("Check failed"));
  }

  @Test
  public void refusals() throws Exception
  {
    String[][] usages = { {}, { "-h" }, { "-x", "a.rtf" }, { "a.rtf", "-tags" }, { "a.rtf", "b", "c" } };
    for (int i = 0; i < usages.length; i++)
    {
      String out = run(usages[i]);
      assertTrue(out, out.startsWith("usage:") && out.endsWith("exit 1"));
    }
    assertTrue(run("in.txt").endsWith("in.txt\nOnly .RTF files are supported\nexit 1"));
    assertTrue(run("in.DOC").endsWith("Processing of .DOC files is not enabled : " + _dir.getRoot() + "/in.DOC\nexit 1"));
  }
}
