/*
 * End-to-end tests of both programs, checking console output, exit codes, written XML and window
 * contents. The windowed program and its button actions run in separate threads, because each
 * modal box blocks the thread that opened it. Helpers poll for a showing window of a given type
 * and dispose it, which lets the blocked thread go on.
 */
package com.elmenia.majix.ui;

import static org.junit.Assert.*;

import com.elmenia.majixstandard.MajixStandard;
import com.elmenia.util.MessageBox;
import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// MajixBatch runs in a child java, MajixStandard in this one; home is a temporary folder
public class ProgramsTest
{
  static final String RTF = "{\\rtf1{\\stylesheet{\\s1 Heading 1;}{\\s2 heading 2;}}"
    + "{\\header\\pard H\\par}{\\*\\generator G;}\n"
    + "{\\info{\\title Report}{\\subject S&<}{\\author Ann}{\\operator O}{\\keywords K}{\\doccomm C}}\n"
    + "\\pard\\s1 Intro\\par\\pard Hello {\\*\\bkmkstart b1}caf\\'e9 \\u233?\\par \\par\n"
    + "\\pard\\s2 Part\\par\\pard a\\~b{\\uc2\\u8364 xyz}\\tab c\\cell\\pard\\s1 End\\par}";

  @Rule
  public TemporaryFolder _dir = new TemporaryFolder();

  String file(String name, String text) throws Exception
  {
    File f = new File(_dir.getRoot(), name);
    // Writes in ISO-8859-1 when text is given and in every case returns the file read back, so
    // null text just reads it.
    if (text != null) Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
    return new String(Files.readAllBytes(f.toPath()));
  }

  String run(String... args) throws Exception
  {
    ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home="
      + _dir.getRoot(), "-cp", new File("target/classes").getAbsolutePath(), "com.elmenia.majixstandard.MajixBatch");
    pb.command().addAll(Arrays.asList(args));
    Process p = pb.directory(_dir.getRoot()).redirectErrorStream(true).start();
    // Reading all output before waitFor keeps a full pipe from blocking the child.
    String out = new String(p.getInputStream().readAllBytes());
    return out + "exit " + p.waitFor();
  }

  // In a thread that a modal box may stop
  static Thread act(final ActionListener l, final String... args)
  {
    Thread t = new Thread()
    {
      public void run()
      {
        // A null listener starts MajixStandard with args; otherwise args[0] is the action command.
        if (l == null) MajixStandard.main(args);
        else l.actionPerformed(new ActionEvent(l, 0, args[0]));
      }
    };
    t.start();
    return t;
  }

  static Window window(Class type) throws Exception
  {
    // Polls up to 100 times, 100 ms apart, about ten seconds in all, then gives null.
    for (int n = 0; n < 100; n++, Thread.sleep(100))
    {
      Window[] w = Window.getWindows();
      for (int i = 0; i < w.length; i++)
      {
        if (type.isInstance(w[i]) && w[i].isShowing()) return w[i];
      }
    }
    return null;
  }

  ConverterFrame start(String... args) throws Exception
  {
    Window[] w = Window.getWindows();
    // Windows left from earlier starts are disposed so window() finds the new frame.
    for (int i = 0; i < w.length; i++) w[i].dispose();
    // Configuration reads user.home on each call, so the frame uses the temporary folder's
    // majix.cfg.
    System.setProperty("user.home", _dir.getRoot().getPath());
    act(null, args);
    return (ConverterFrame)window(ConverterFrame.class);
  }

  static String box() throws Exception
  {
    Window w = window(MessageBox.class);
    w.dispose();
    // The second-to-last component is the last line, just above the OK button; for
    // Converter.report that line is the error message.
    return ((Label)w.getComponent(w.getComponentCount() - 2)).getText();
  }

  @Test
  public void convertsDumpsAndChecks() throws Exception
  {
    file("in.rtf", RTF);
    String out = run("-dump", "-debug", "-xp", "in.rtf");
    // Debug lines map each RTF style to its abstract style, and dump lines are indented two spaces
    // per open section.
    assertTrue(out.matches("(?s).*Heading 1 -> title1\ntitle1: Intro\nNormal -> p\n  p: Hello.*\n    p: a.*Check performed.*"));
    assertEquals("<?xml version=\"1.0\"?>\n<mydoc>\n<info>\n<title>Report</title>\n<subject>S&amp;&lt;</subject>\n"
      + "<author>Ann</author>\n<operator>O</operator>\n<keywords>K</keywords>\n<comments>C</comments>\n"
      + "</info>\n<section>\n<title>Intro</title>\n<p id='b1'>Hello caf&#xe9; &#xe9;</p>\n"
      + "<section>\n<title>Part</title>\n<p>a&#xa0;b&#x20ac;z\tc</p>\n</section>\n</section>\n<section>\n"
      + "<title>End</title>\n</section>\n</mydoc>\n", file("in.xml", null));
  }

  @Test
  public void stylesAndTags() throws Exception
  {
    file("in.rtf", RTF);
    // HEADING 1 matches the RTF style whatever its case, while heading 2 is unmapped and becomes a
    // plain p paragraph with no section.
    file("s", "h1 = HEADING 1\nt = Normal\n");
    // With se empty, section starts and ends print as blank lines; sp = t adds the style attribute
    // to t, and dp with ds gives a PUBLIC DOCTYPE.
    file("t", "doc = d\nh1 = h\nt = t k='x'\nse =\nsp = t\ndp = -//X//EN\nds = x.dtd\nip =");
    run("-styles", "s", "-tags", "t", "in.rtf", "out.xml");
    assertTrue(file("out.xml", null).matches("(?s).*\n<!DOCTYPE d PUBLIC \"-//X//EN\" \"x.dtd\">\n<d>\n\n<h>Intro</h>\n"
      + "<t k='x' id='b1' style='Normal'>Hello.*\n<p>Part</p>\n<t k='x' style='Normal'>a.*</t>\n\n\n<h>End</h>\n\n</d>\n"));
  }

  @Test
  public void failures() throws Exception
  {
    // An unknown template name ends with exit code 1.
    assertTrue(run("-template", "none", "in.rtf").endsWith("Template unknown : none\nexit 1"));
    file("bad.xml", "<a>\n<b></a>");
    String out = run("-xp", "missing.rtf", "bad.xml");
    // A missing input is reported as a failed conversion, and the check of a malformed file gives
    // its line number.
    assertTrue(out.matches("(?s).*missing.rtf \\(No such file or directory\\)\nConversion failed\n.*bad.xml\nline 2 : .*Check failed\n.*"));
    // Each of these argument lists prints the usage text and exits with 1.
    String[][] usages = { {}, { "-h" }, { "-x", "a.rtf" }, { "a.rtf", "-tags" }, { "a.rtf", "b", "c" } };
    for (int i = 0; i < usages.length; i++)
    {
      out = run(usages[i]);
      assertTrue(out.startsWith("usage:") && out.endsWith("exit 1"));
    }
    assertTrue(run("in.txt").endsWith("in.txt\nOnly .RTF files are supported\nexit 1"));
    // An uppercase .DOC is still recognized, and it is refused while Word processing is disabled.
    assertTrue(run("in.DOC").endsWith("Processing of .DOC files is not enabled : " + _dir.getRoot() + "/in.DOC\nexit 1"));
  }

  @Test
  public void convertsDoc() throws Exception
  {
    file("d.rtf", RTF);
    // Needs soffice on the path to make the .doc; majix.cfg then enables .doc input and sets the
    // command to stubs/doc2rtf.
    new ProcessBuilder("soffice", "--headless", "--convert-to", "doc", "d.rtf").directory(_dir.getRoot()).start().waitFor();
    file("majix.cfg", "majix.enable.msword=1\nmajix.msword.command=" + new File("stubs/doc2rtf").getAbsolutePath());
    assertTrue(run("d.doc").contains("Conversion performed"));
    assertTrue(file("d.xml", null).matches("(?s).*<title>Report</title>.*<title>Intro</title>\n<p>Hello.*<title>Part</title>.*"));
  }

  @Test
  public void configuration() throws Exception
  {
    // box() closes the French prompt shown at this first start, and the editor is awaited after
    // it.
    start("-language", "fr");
    assertEquals("Veuillez v\u00e9rifier la configuration par d\u00e9faut", box());
    for (int i = 0; i < 2; i++)
    {
      ConfigEditor ce = (ConfigEditor)window(ConfigEditor.class);
      ((TextField)ce._fields.get("majix.enable.development")).setText("1");
      ((TextField)ce._fields.get("majix.enable.multi")).setText("" + (1 - i));
      // Round one saves development and multi mode on; round two sets multi off but cancels, so
      // the frame still hides the XML field.
      ce.actionPerformed(new ActionEvent(ce, 0, i == 0 ? "Save" : "Cancel"));
      ConverterFrame f = start();
      assertTrue(f._tags.isShowing() && f._debug.isShowing() && !f._xml.isShowing());
      // Opens the editor for the next round in its own thread, since the modal editor blocks.
      act(f, "Configuration");
    }
    // The saved file also holds the default entries that were not edited.
    assertTrue(file("majix.cfg", null).contains("majix.msword.command=doc2rtf"));
  }

  @Test
  public void convertsInWindow() throws Exception
  {
    String a = _dir.getRoot() + "/a";
    file("a.rtf", RTF);
    file("a2.rtf", RTF);
    file("majix.cfg", "majix.enable.multi=1");
    ConverterFrame f = start();
    // Two inputs joined by the path separator, as multi mode expects.
    f._rtf.setText(a + ".rtf" + File.pathSeparator + a + "2.rtf");
    f._check.setState(true);
    // Waits at most nine seconds for both conversions and checks.
    act(f, "Convert").join(9000);
    // Both outputs come from the same RTF, so they must match.
    assertEquals("Conversion performed" + file("a.xml", null), f._status.getText() + file("a2.xml", null));
    // An empty configuration brings back single mode with the default fields.
    file("majix.cfg", "");
    f = start();
    assertTrue(f._xml.isShowing() && !f._tags.isShowing() && !f._debug.isShowing());
    f._xml.setText(a + ".out");
    String[] names = { ".rtf", ".txt", "b.rtf" };
    for (int i = 0; i < names.length; i++)
    {
      f._rtf.setText(a + names[i]);
      Thread t = act(f, "Convert");
      // The first name converts without a box; for the others, box() waits for the modal box and
      // closes it so the thread can finish.
      names[i] = i > 0 ? box() : "";
      t.join();
    }
    assertEquals(file("a.xml", null), file("a.out", null));
    assertEquals("Illegal name of input file : " + a + ".txt", names[1]);
    // ab.rtf does not exist, so the box shows the error and the status reports the failure.
    assertEquals(a + "b.rtf (No such file or directory) Conversion failed", names[2] + " " + f._status.getText());
  }
}
