/*
 * Fills the shared configuration with starting values: the three feature switches off as "0", the
 * Word conversion command, and the language and country of the default locale.
 */
package com.elmenia.majix;

import com.elmenia.util.Configuration;

import java.util.*;

public class DefaultConfiguration
{
  public static void makeit()
  {
    Configuration.setProperty("majix.enable.development", "0");
    Configuration.setProperty("majix.enable.multi", "0");
    Configuration.setProperty("majix.enable.msword", "0");
    Configuration.setProperty("majix.msword.command", "doc2rtf");
    Configuration.setProperty("majix.language", Locale.getDefault().getLanguage());
    Configuration.setProperty("majix.country", Locale.getDefault().getCountry());
  }
}
