package com.elmenia.majix.xml;

/**
 * Gives the extra attributes of a special start tag.
 */
public interface XmlGeneratorFunctor
{
  String doit(String tag);
}
