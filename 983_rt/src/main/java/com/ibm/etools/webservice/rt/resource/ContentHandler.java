package com.ibm.etools.webservice.rt.resource;

/**
 * A content handler knows how to read a resource
 * and parses what it finds in order to generate content
 * to remember in a resource cache.
 */
public interface ContentHandler
{
  /**
   * Parse the resource and return the resulting content.
   *
   * @throws Exception if an error occurs.
   */
  public Object parse( ResourceGroup resourceGroup, ResourceDescriptor descriptor ) throws Exception;
}
