/*
 * Keeps a resource name, its loader and a last-update time, and hands stream access and scheme
 * lookup to the loader; subclasses supply update() and may call resetLastUpdate(), whose time
 * ReloadPolicy checks against its interval.
 */
package com.ibm.etools.webservice.rt.resource;

import java.io.InputStream;

/**
 * An abstract ResourceDescriptor implementation.
 */
public abstract class ResourceDescriptorSupport implements ResourceDescriptor
{
  private String resource = null;
  private ResourceLoader loader = null;
  private long lastUpdate;



  public ResourceDescriptorSupport( String resource, ResourceLoader loader )
  {
    this.resource = resource;
    this.loader = loader;
    // The clock starts at construction, so no reload check passes until the interval has elapsed.
    resetLastUpdate();
  }



  public long getLastUpdate()
  {
    return lastUpdate;
  }



  protected ResourceLoader getLoader()
  {
    return loader;
  }



  public String getResource()
  {
    return resource;
  }



  public InputStream getResourceAsStream() throws Exception
  {
    InputStream is = loader.getResourceAsStream( resource );
    // A null from the loader becomes an exception here.
    if ( is == null )
      throw new Exception( "unable to obtain input stream for resource: " + resource );
    return is;
  }



  public String getScheme()
  {
    return loader.getScheme();
  }



  protected void resetLastUpdate()
  {
    lastUpdate = System.currentTimeMillis();
  }



  public String resolveReference( String reference )
  {
    if ( reference.startsWith( "/" ) )
      return reference;
    // For resource "a/b.xml" and reference "c.xml", parent is "a", giving "a/c.xml".
    String parent = resource.substring( 0, resource.lastIndexOf( '/' ) );
    return parent + "/" + reference;
  }



  abstract public boolean update();
}
