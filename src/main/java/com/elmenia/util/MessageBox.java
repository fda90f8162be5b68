/*
 * Application-modal dialog with one label per line and an OK button; setVisible blocks the
 * constructor until OK disposes the dialog, so callers continue only after it is dismissed.
 */
package com.elmenia.util;

import java.awt.*;
import java.awt.event.*;

public class MessageBox extends Dialog
{
  public MessageBox(Window parent, String[] lines)
  {
    super(parent, ModalityType.APPLICATION_MODAL);
    setLayout(new GridLayout(0, 1));
    for (int i = 0; i < lines.length; i++)
    {
      add(new Label(lines[i]));
    }
    Button ok = new Button("OK");
    ok.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
    add(ok);
    pack();
    setLocationRelativeTo(parent);
    setVisible(true);
  }
}
