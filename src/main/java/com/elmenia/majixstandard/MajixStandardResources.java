/*
 * Default English texts for the missing-configuration message; MajixStandard shows msg_no_conf1,
 * the configuration path, then msg_no_conf2.
 */
package com.elmenia.majixstandard;

import java.util.ListResourceBundle;

public class MajixStandardResources extends ListResourceBundle
{
  static final Object[][] contents =
  {
    { "msg_no_conf1","The configuration file is not available : "},
    { "msg_no_conf2","Please check the default configuration"}
  };

  public Object[][] getContents()
  {
    return contents;
  }

}
