package com.ibm.etools.mft.descriptor.app.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * Built directly rather than through ApplicationResourceFactoryImpl, it lacks that factory's
 * default options.
 */
public class ApplicationResourceImpl extends XMLResourceImpl
{

  /**
   * Creates an instance of the resource.
   * 
   * @param uri
   *         the URI of the new resource.
   */
  public ApplicationResourceImpl(URI uri)
  {
    super(uri);
  }

}
