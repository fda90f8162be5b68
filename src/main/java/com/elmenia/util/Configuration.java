/*
 * Process-wide settings kept in one static properties table and saved as <user home>/<name>.cfg.
 * init() must run first, because it sets the name that save() and setDefaultLocale() use. It also
 * replaces the table, so values set before it are lost. load() also serves template files, read
 * from a path or from the class path.
 */
package com.elmenia.util;

import java.io.*;
import java.util.*;

public class Configuration
{
  private static String _name = null;
  private static Properties _properties = new Properties();

  public static void init(String name, boolean load)
  {
    _name = name;
    String file = getConfigurationFileName(name);
    // Without load, or when no file exists, the table starts empty.
    _properties = load && new File(file).exists() ? load(file) : new Properties();
  }

  public static String getConfigurationFileName(String name)
  {
    // user.home is read on each call, so changing it redirects later reads and writes.
    return System.getProperty("user.home") + File.separator + name + ".cfg";
  }

  /** An unset key gives "". */
  public static String getProperty(String key)
  {
    return _properties.getProperty(key, "");
  }

  public static void setProperty(String key, String value)
  {
    _properties.setProperty(key, value);
  }

  public static Properties getProperties()
  {
    return _properties;
  }

  public static void save()
  {
    String name = getConfigurationFileName(_name);
    try
    {
      OutputStream out = new FileOutputStream(name);
      _properties.store(out, null);
      out.close();
    }
    catch (IOException e)
    {
      // A failed write is only reported on standard error.
      System.err.println("Cannot write " + name);
    }
  }

  public static void setDefaultLocale(String[] arg)
  {
    String language = getProperty(_name + ".language");
    String country  = getProperty(_name + ".country");
    // Stopping one short of the end guarantees each flag has a value; a trailing flag is ignored.
    for (int i = 0; i + 1 < arg.length; i++)
    {
      if (arg[i].equals("-language"))
      {
        language = arg[++i];
      }
      else if (arg[i].equals("-country"))
      {
        country = arg[++i];
      }
    }
    // With no language the default locale is kept; an empty country is allowed.
    if (language.length() > 0)
    {
      Locale.setDefault(new Locale(language, country));
    }
  }

  /** A properties file, else the class path resource of that name. */
  public static Properties load(String name)
  {
    Properties p = new Properties();
    try
    {
      // A file on disk wins over a class-path resource of the same name.
      InputStream in = new File(name).exists() ? new FileInputStream(name)
                     : Configuration.class.getClassLoader().getResourceAsStream(name);
      p.load(in);
      in.close();
    }
    catch (Exception e) // no such file nor resource
    {
      // When neither exists the stream is null, so load throws and lands here, and the returned
      // table is empty.
      System.err.println("Cannot read " + name);
    }
    return p;
  }
}
