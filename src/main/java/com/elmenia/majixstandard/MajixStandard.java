/*
 * Starts the graphical converter: loads the majix configuration if its file exists, otherwise
 * builds a default one, then sets the locale and opens the main frame with features switched by
 * configuration flags. When the file was missing, it also opens the configuration editor with a
 * localised message giving the expected path.
 */
package com.elmenia.majixstandard;

import com.elmenia.majix.DefaultConfiguration;
import com.elmenia.majix.ui.ConfigEditor;
import com.elmenia.majix.ui.ConverterFrame;
import com.elmenia.util.Configuration;
import com.elmenia.util.MessageBox;

import java.io.File;
import java.util.ResourceBundle;

public class MajixStandard
{
  static void usage()
  {
    System.out.println("usage : com.elmenia.majix.Majix [ -language <language> ] [ -country <country> ]");
  }

  public static void main(String[] arg)
  {
    if (System.getProperty("java.version").startsWith("1.0"))
    {
      System.out.println("This application requires Java 1.1 or higher\n");
      System.exit(1);
    }

    boolean configisok = false;

    if (new File(Configuration.getConfigurationFileName("majix")).exists())
    {
      Configuration.init("majix",true);
      configisok = true;
    }
    else
    {
      Configuration.init("majix",false);
      // creer une configuration par defaut
      DefaultConfiguration.makeit();
    }

    Configuration.setDefaultLocale(arg);

    // getBundle with no locale argument uses the default locale, so it is called after
    // setDefaultLocale; a French default selects MajixStandardResources_fr.
    ResourceBundle resources =
    ResourceBundle.getBundle("com.elmenia.majixstandard.MajixStandardResources");

    ConverterFrame mw = new ConverterFrame();
    // demarrage en mode developpement suivant de la configuration
    mw.enableDevelopmentEnvironment((Configuration.getProperty("majix.enable.development").equals("1")));
    // As with development mode, multiple translations are on only when the property equals "1".
    mw.enableMultipleTranslations((Configuration.getProperty("majix.enable.multi").equals("1")));

    mw.init();
    mw.center();
    mw.show();

    // Verification de la configuration
    if (!configisok)
    {
      ConfigEditor ce = new ConfigEditor(mw,false);
      new MessageBox(ce,
      new String[]
      {
        resources.getString("msg_no_conf1"),
        "     "+Configuration.getConfigurationFileName("majix"),
        resources.getString("msg_no_conf2")
      });
    }
  }
}
