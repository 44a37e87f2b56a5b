/*
 * Resource factory whose makeResource variants construct RDBXMLResourceImpl objects and whose load
 * variants forward to its static load. The URI-only load passes no resource set, and the options
 * argument is ignored.
 */
package com.ibm.etools.mapping.util.resource;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.impl.ResourceFactoryImpl;

public class RDBXMLResourceFactoryImpl extends ResourceFactoryImpl {

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

  public Resource makeResource(String uri) {
    return new RDBXMLResourceImpl(uri);
  }

  public Resource makeResource(String uri, Extent extent) {
    return new RDBXMLResourceImpl(uri, extent);
  }

  public Resource load(String uri) throws Exception {
    return RDBXMLResourceImpl.load(null, uri);
  }

  public Resource load(ResourceSet resources, String uri, Object options)
    throws Exception {
    return RDBXMLResourceImpl.load(resources, uri);
  }
}
