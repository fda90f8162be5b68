/*
 * Main conversion window: an input-name field, optional output, style and tag override fields,
 * checkboxes, and Browse, Convert and Configuration buttons. Both enable flags must be set before
 * init(), which decides which fields are shown. Convert runs each named file through Converter
 * and, when Check XML is ticked, through CheckerSAX, then shows a summary in the status label.
 */
package com.elmenia.majix.ui;

import com.elmenia.majix.CheckerSAX;
import com.elmenia.majix.ConversionTemplate;
import com.elmenia.majix.Converter;
import com.elmenia.majix.rtf.RtfStyleMap;
import com.elmenia.majix.templates.ConversionTemplateFactory;
import com.elmenia.majix.xml.XmlGeneratorParam;
import com.elmenia.util.Configuration;
import com.elmenia.util.MessageBox;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.util.*;

public class ConverterFrame extends Frame implements ActionListener
{
  boolean _development = false;
  boolean _multi = false;
  TextField _rtf = new TextField(40);
  TextField _xml = new TextField(40);
  TextField _styles = new TextField(40);
  TextField _tags = new TextField(40);
  Checkbox _check = new Checkbox("Check XML");
  Checkbox _dump = new Checkbox("Dump");
  Checkbox _debug = new Checkbox("Debug");
  Label _status = new Label();

  public ConverterFrame()
  {
    super("RTF to XML");
  }

  /**
   * Has no visible effect once init() has run.
   */
  public void enableDevelopmentEnvironment(boolean enable)
  {
    _development = enable;
  }

  public void enableMultipleTranslations(boolean enable)
  {
    _multi = enable;
  }

  public void init()
  {
    setLayout(new GridLayout(0, 2));
    add(new Label("RTF file"));
    add(_rtf);
    // In multi mode outputs are named after their inputs, so there is no XML field.
    if (!_multi)
    {
      add(new Label("XML file"));
      add(_xml);
    }
    // Hidden override fields stay empty, so convert() uses the template as it is.
    if (_development)
    {
      add(new Label("Styles file"));
      add(_styles);
      add(new Label("Tags file"));
      add(_tags);
      add(_dump);
      add(_debug);
    }
    add(button("Browse"));
    add(_check);
    add(button("Convert"));
    add(button("Configuration"));
    add(_status);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Closing the window ends the whole JVM.
        System.exit(0);
      }
    });
    pack();
  }

  public void center()
  {
    setLocationRelativeTo(null);
  }

  Button button(String name)
  {
    Button b = new Button(name);
    b.addActionListener(this);
    return b;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals("Browse"))
    {
      FileDialog fd = new FileDialog(this, "RTF file");
      fd.setMultipleMode(_multi);
      fd.setVisible(true);
      // A cancelled dialog gives no files and leaves the field unchanged.
      File[] files = fd.getFiles();
      for (int i = 0; i < files.length; i++)
      {
        // The first file replaces the old text and later ones are appended after the path
        // separator, giving "a.rtf:b.rtf" on Unix.
        _rtf.setText((i > 0 ? _rtf.getText() + File.pathSeparator : "") + files[i].getPath());
      }
    }
    else if (e.getActionCommand().equals("Configuration"))
    {
      new ConfigEditor(this, true);
    }
    else
    {
      // Any other command, that is Convert.
      convert();
    }
  }

  // Follows MajixBatch's rules; a refused name stops the conversions
  void convert()
  {
    boolean msword = Configuration.getProperty("majix.enable.msword").equals("1");
    // With no delimiters the whole single-mode text is one token; an empty field gives no token,
    // no conversion and an empty status.
    StringTokenizer st = new StringTokenizer(_rtf.getText(), _multi ? File.pathSeparator : "");
    String status = st.hasMoreTokens() ? "Conversion performed" : "";
    while (st.hasMoreTokens())
    {
      String doc = new File(st.nextToken()).getAbsolutePath();
      // The extension test is case-insensitive and uses the last four characters of the absolute
      // path.
      String ext = doc.substring(doc.length() - 4).toLowerCase();
      if (!ext.equals(".rtf") && !(msword && ext.equals(".doc")))
      {
        new MessageBox(this, new String[] { (ext.equals(".doc") ? "Processing of .DOC files is not enabled : "
                                             : "Illegal name of input file : ") + doc });
        // The status label is left as it was.
        return;
      }
      // For example, /d/a.rtf becomes /d/a.xml.
      String xml = _multi || _xml.getText().length() == 0
                 ? doc.substring(0, doc.length() - 4) + ".xml" : _xml.getText();
      // A fresh template is built for each file, so overrides never stack.
      ConversionTemplate tmpl = ConversionTemplateFactory.getConversionTemplate("mydoc");
      if (_styles.getText().length() > 0)
      {
        // The map and its stylesheet are replaced together so heading levels stay matched to
        // names.
        RtfStyleMap stylemap = new RtfStyleMap(_styles.getText());
        tmpl.initRtfAbtractStyleSheet(stylemap.getRtfAbstractStylesheet());
        tmpl.setStyleMap(stylemap);
      }
      if (_tags.getText().length() > 0)
      {
        // XmlGeneratorParam copies the template's current tags first, so this file only overrides
        // or adds keys.
        tmpl.setGeneratorParam(new XmlGeneratorParam(tmpl, _tags.getText()));
      }
      // A failure does not stop later files, and the check runs only on a converted file. The
      // status keeps the latest failure, and a later success does not reset it.
      if (!Converter.Convert(tmpl, doc, xml, _dump.getState(), _debug.getState(), this))
      {
        status = "Conversion failed";
      }
      else if (_check.getState() && !CheckerSAX.check(xml, this))
      {
        status = "Check failed";
      }
    }
    _status.setText(status);
  }
}
