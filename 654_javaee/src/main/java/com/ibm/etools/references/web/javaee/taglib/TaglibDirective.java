package com.ibm.etools.references.web.javaee.taglib;

/**
 * A tag library declared in a JSP page: the prefix its tags use and the URI that names the
 * library, from a taglib directive or an xmlns attribute of a JSP document's root. Either may be
 * null when the declaration leaves it out.
 */
public class TaglibDirective
{
  private final String prefix;

  private final String uri;

  public TaglibDirective(String prefix, String uri)
  {
    this.prefix = prefix;
    this.uri = uri;
  }

  public String getPrefix()
  {
    return prefix;
  }

  public String getURI()
  {
    return uri;
  }
}
