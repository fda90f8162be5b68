/*
 * Dialog with one text field for each configuration key, laid out in two columns above Save and
 * Cancel buttons. The keys are read once, at construction. Save writes every field back and saves
 * the file, and either button closes the dialog.
 */
package com.elmenia.majix.ui;

import com.elmenia.util.Configuration;

import java.awt.*;
import java.awt.event.*;
import java.util.*;

public class ConfigEditor extends Dialog implements ActionListener
{
  /**
   * Maps each configuration key to its text field; tests read it directly.
   */
  Hashtable _fields = new Hashtable();

  public ConfigEditor(Frame parent, boolean modal)
  {
    super(parent, "Configuration", modal);
    setLayout(new GridLayout(0, 2));
    Enumeration en = Configuration.getProperties().propertyNames();
    while (en.hasMoreElements())
    {
      String key = (String)en.nextElement();
      TextField field = new TextField(Configuration.getProperty(key), 30);
      _fields.put(key, field);
      add(new Label(key));
      add(field);
    }
    String[] buttons = { "Save", "Cancel" };
    for (int i = 0; i < buttons.length; i++)
    {
      Button b = new Button(buttons[i]);
      b.addActionListener(this);
      add(b);
    }
    pack();
    setLocationRelativeTo(parent);
    // For a modal dialog this call blocks until the dialog is disposed.
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals("Save"))
    {
      Enumeration en = _fields.keys();
      while (en.hasMoreElements())
      {
        String key = (String)en.nextElement();
        Configuration.setProperty(key, ((TextField)_fields.get(key)).getText());
      }
      Configuration.save();
    }
    dispose();
  }
}
