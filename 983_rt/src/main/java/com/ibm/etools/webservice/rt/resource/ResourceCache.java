package com.ibm.etools.webservice.rt.resource;

import java.util.Hashtable;

/**
 * Caches resources.  The cache loads a resource by mapping the
 * scheme to a resource loader via the addResourceLoader method.
 */
public class ResourceCache
{
  private Hashtable scheme_loader = new Hashtable();
  private Hashtable type_handler = new Hashtable();
  private Hashtable resource_cachedResource = new Hashtable();



  public ResourceCache()
  {
  }



  /**
   * Map the given resource type to the content handler
   * that parses resources of that type.
   */
  public synchronized void addContentHandler( String type, ContentHandler handler )
  {
    // Replaces any handler already mapped to the type.
    type_handler.put( type, handler );
  }



  /**
   * Creates a fresh expired entry, replacing any existing entry for the same resource name. The
   * loader is looked up before the handler, so a missing scheme is reported first.
   */
  public synchronized CachedResource addResource(
    String scheme,
    String resource,
    String type
  ) throws HandlerNotFoundException, LoaderNotFoundException
  {
    // Get the appropriate loader.
    ResourceLoader loader = (ResourceLoader)scheme_loader.get( scheme );
    if ( loader == null )
      throw new LoaderNotFoundException( scheme );

    // Get a new descriptor using this loader.
    ResourceDescriptor descriptor = loader.makeResourceDescriptor( resource );

    // Get the appropriate content handler.
    ContentHandler handler = (ContentHandler)type_handler.get( type );
    if ( handler == null )
      throw new HandlerNotFoundException( type );

    // Create the cached resource.
    CachedResource cachedResource = new CachedResource( descriptor, handler );

    // Add the cached resource to the cache.
    resource_cachedResource.put( resource, cachedResource );

    return cachedResource;
  }



  /**
   * Map the given scheme to a resource loader.
   */
  public synchronized void addResourceLoader( String scheme, ResourceLoader loader )
  {
    // Replaces any loader already mapped to the scheme.
    scheme_loader.put( scheme, loader );
  }



  /**
   * Find a cached resource.
   *
   * @param resource
   * @return null if the resource is not cached.
   */
  public synchronized CachedResource findResource( String resource )
  {
    return (CachedResource)resource_cachedResource.get( resource );
  }



  /**
   * Remove the resource from the cache.
   */
  public synchronized CachedResource removeResource( String resource )
  {
    return (CachedResource)resource_cachedResource.remove( resource );
  }
}
