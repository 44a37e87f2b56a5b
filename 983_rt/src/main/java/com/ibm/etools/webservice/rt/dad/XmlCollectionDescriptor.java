package com.ibm.etools.webservice.rt.dad;

import com.ibm.etools.webservice.rt.resource.ResourceDescriptorSupport;

/**
 * Resource descriptor for database storage of DAD descriptors for XML collections
 * (XML collections).
 *
 */
public class XmlCollectionDescriptor
extends ResourceDescriptorSupport
{
  /**
   * Creates a new resource descriptor instance.
   * @param collectionName the collection resource name.
   * @param loader the resource group loader for this resource.
   */
  public XmlCollectionDescriptor(String collectionName, XmlCollectionLoader loader)
  {
    super(collectionName, loader);
  }

  /**
   * Returns whether the resource and all appropriate dependencies have been
   * refreshed from the resource.  This method is called to determine whether
   * the resource descriptor should be re-read or replaced with a new
   * descriptor.
   * @return <code>true</code> if all dependencies have been refreshed;
   * otherwise <code>false</code>.
   */
  public boolean update()
  {
    // Always false, so this descriptor never reports itself as refreshed.
    return false;
  }
}
