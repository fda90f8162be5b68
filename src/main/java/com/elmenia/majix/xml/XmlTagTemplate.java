/*
 * Base of generated XML fragments; it holds the source document and a paragraph's bookmark
 * identifiers. toString(functor) ignores the functor by default and returns the plain toString().
 */
package com.elmenia.majix.xml;

import com.elmenia.majix.rtf.RtfDocument;
import com.elmenia.majix.rtf.RtfIdentifiers;

abstract class XmlTagTemplate
{
  RtfDocument _theDocument = null;
  RtfIdentifiers _identifiers = null;

  void setIdentifiers(RtfIdentifiers identifiers)
  {
    _identifiers = identifiers;
  }

  RtfIdentifiers getIdentifiers()
  {
    return _identifiers;
  }

  public String toString(XmlGeneratorFunctor functor)
  {
    return toString();
  }
}
