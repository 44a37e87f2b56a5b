package com.ibm.etools.webservice.rt.resource;

import java.io.InputStream;

/**
 * Describes a resource that can be reloaded if necessary.
 *
 * Auto reloading is enabled/disabled via the autoReload parameter
 * of the resource cache group properties, see setAutoReload.
 */
public interface ResourceDescriptor
{
  /**
   * @return the time of last update in milliseconds.
   * @see System#currentTimeMillis
   */
  public long getLastUpdate();



  /**
   * @return the resource name (not including scheme).
   */
  public String getResource();



  /**
   * @return the resource as an input stream.
   */
  public InputStream getResourceAsStream() throws Exception;



  /**
   * @return the scheme.
   */
  public String getScheme();



  /**
   * Resolve a relative reference relative to this resource.
   *
   * @param reference the relative reference (not including scheme).
   * @return the resolved reference relative to the resource
   * (not including scheme).
   */
  public String resolveReference( String reference );



  /**
   * Update the resource state.
   */
  abstract public boolean update();
}
