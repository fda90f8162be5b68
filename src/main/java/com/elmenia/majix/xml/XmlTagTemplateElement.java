/*
 * Renders one start or end tag of an element, mapping its template name to the output tag through
 * the shared generator parameters. Start tags may carry an id attribute and functor-supplied
 * attributes.
 */
package com.elmenia.majix.xml;

class XmlTagTemplateElement extends XmlTagTemplate
{

  private String  _tag    = null;
  private boolean _endtag = false;

  private XmlGeneratorParam _param = null;
  
  boolean isStartTag()
  {
    if (_endtag) return false;
    return true;
  }

  XmlTagTemplateElement(XmlGeneratorParam param, String tag, boolean endtag)
  {
    this._param = param;
    this._endtag = endtag;
    this._tag = tag;
  }

  public String toString()
  {
    return toString(null);
  }

  public String toString(XmlGeneratorFunctor functor)
  {
    String strid = "";
    // Only start tags take the id, and only when identifiers were set on this template, as
    // XmlTagTemplateList does for its first start element.
    if ((!_endtag) && (_identifiers != null))
    {
      strid= " "+_param.getAttributes("id")
           + "="
           +  "'"
           + _identifiers.getData()
           + "'";
    }

    String tag = _param.getActualTag(_tag, !_endtag);
    boolean isspecial = _param.getSpecial(_tag);
    String strspecial = "";
    // Extra attributes come only from special start tags, and only when a functor is supplied.
    if (isspecial && functor != null && !_endtag)
    {
      strspecial = functor.doit(_tag);
    }
    // A null or empty mapped tag drops the element entirely, so a template name can be suppressed
    // by mapping it to nothing.
    if ((tag!=null) && (tag.length() > 0))
    {
        return "<"
             + (_endtag ? "/" : "")
             + tag
             + strid
             + strspecial
             + ">";
    }
    return "";
  }

}
