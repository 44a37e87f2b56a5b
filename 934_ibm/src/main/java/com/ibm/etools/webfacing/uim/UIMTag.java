/*
 * Wraps a UIM start tag together with its HTML equivalent, which is worked out once when the
 * object is built, and a converter handler attached later through setHandler; the end tag and the
 * string form come from the wrapped start tag.
 */
package com.ibm.etools.webfacing.uim;

public class UIMTag
{
  public static final String Copyright = "(C) Copyright Example Corp. 2000, 2002  All Rights Reserved.";

  private UIM.StartTag _tag = null;
  /**
   * Stays null until setHandler is called, so getHandler may return null.
   */
  private UIMDocumentConverter.AnyTag _handler = null;
  private String _htmlTag = null;

  public UIMTag(UIM.StartTag tag)
  {
    _tag = tag;
    _htmlTag = UIMtoHTML.getHTML(tag);
  }

  public UIMDocumentConverter.AnyTag getHandler()
  {
    return _handler;
  }

  public String getHtmlTag()
  {
    return _htmlTag;
  }

  public UIM.Tag getTag()
  {
    return _tag;
  }

  public UIM.Tag getEndTag()
  {
    return _tag.getEndTag();
  }

  public void setHandler(UIMDocumentConverter.AnyTag handler)
  {
    _handler = handler;
  }

  public String toString()
  {
    return _tag.toString();
  }
}
