/*
 * French texts for the same two keys, picked by ResourceBundle when the default locale is French;
 * accented letters are written as Unicode escapes.
 */
package com.elmenia.majixstandard;

import java.util.ListResourceBundle;

public class MajixStandardResources_fr extends ListResourceBundle
{
  static final Object[][] contents =
  {
    { "msg_no_conf1","Le fichier de configuration n'est pas accessible : "},
    { "msg_no_conf2","Veuillez v\u00e9rifier la configuration par d\u00e9faut"}
  };

  public Object[][] getContents()
  {
    return contents;
  }

}
