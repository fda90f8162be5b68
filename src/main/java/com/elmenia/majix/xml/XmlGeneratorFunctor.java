package com.elmenia.majix.xml;

// The extra attributes of a special start tag
public interface XmlGeneratorFunctor
{
  String doit(String tag);
}
