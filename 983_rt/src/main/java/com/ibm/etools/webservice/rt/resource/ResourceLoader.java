package com.ibm.etools.webservice.rt.resource;

import java.io.InputStream;

/**
 * The interface for resource loaders.
 * Implement this interface in order to provide a new
 * resource loader for a new scheme.  The resources
 * are organized by scheme.  Users of a resource need only
 * know the relative paths to the resources relative to
 * the resource root.
 */
public interface ResourceLoader
{
  /**
   * Load the resource that corresponds to the specified
   * reference and return it as an input stream.
   *
   * @param resource specifies a local reference to the resource
   * which excludes the scheme.
   * @return the input stream or null if the resource
   * cannot be found or on error.
   */
  public InputStream getResourceAsStream( String resource );



  /**
   * @return the scheme.
   */
  public String getScheme();



  /**
   * @return the resource descriptor for the resource.
   * @param resource the resource name without the scheme.
   */
  public ResourceDescriptor makeResourceDescriptor( String resource );
}
