package com.ibm.etools.webservice.rt.resource;

/**
 * The entry in a resource cache.
 */
public class CachedResource
{
  private Object content;
  private ResourceDescriptor descriptor;
  private ContentHandler handler;
  private boolean expired;



  /**
   * @param descriptor the resource descriptor
   * @param handler the content handler that
   * parses the resource to generate the cached content
   */
  public CachedResource( ResourceDescriptor descriptor, ContentHandler handler )
  {
    this.descriptor = descriptor;
    this.handler = handler;
    // Starts expired so the first updateContent call always parses the resource.
    this.expired = true;
  }



  /**
   * Null until the first successful updateContent call.
   */
  public Object getContent()
  {
    return content;
  }



  public boolean isExpired()
  {
    return expired;
  }



  /**
   * Update the content if necessary.  This is an atomic operation.
   */
  public synchronized Object updateContent( ResourceGroup resourceGroup ) throws Exception
  {
    ReloadPolicy reloadPolicies = resourceGroup.getReloadPolicy();
    // Once expired, the flag stays set until a parse succeeds, so a failed parse is retried on the
    // next call.
    if ( updateExpired( reloadPolicies ) )
    {
      content = handler.parse( resourceGroup, descriptor );
      // Cleared only after parse returns; if parse throws, the old content and the expired flag
      // stay as they were.
      expired = false;
    }
    return content;
  }



  /**
   * Update the expired flag if necessary.  This is an atomic operation.
   */
  public synchronized boolean updateExpired( ReloadPolicy reloadPolicies )
  {
    // Short-circuits: an already expired entry does not consult the reload policy again.
    expired = expired || reloadPolicies.updateResourceDescriptor( descriptor );
    return expired;
  }
}
