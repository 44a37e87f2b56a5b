/*
 * Creates SQLResourceImpl resources for string or URI locations. The two methods that take a
 * ResourceSet also add the new resource to that set, while the other two leave it unowned.
 */
package com.ibm.etools.sqlbuilder.model;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class SQLResourceFactoryImpl extends ResourceFactoryImpl {
      public static final String copyright = "(c) Copyright Example Soft 2002.";

      /**
       * Parses the string into a URI before building the resource.
       */
      public Resource createResource(String uri) {
          SQLResourceImpl result = new SQLResourceImpl(URI.createURI(uri));
          return result;
        }
        
      public Resource createResource(URI uri) {
          SQLResourceImpl result = new SQLResourceImpl(uri);
          return result;
        }

      /**
       * The resource is added to the given set before it is returned, so the caller gets a
       * resource that set already owns.
       */
      public Resource createResource(ResourceSet aResourceSet, String aUri) {
          SQLResourceImpl result = new SQLResourceImpl(aUri);
          aResourceSet.getResources().add(result);  
          return result;
        }
        
      public Resource createResource(
        ResourceSet aResourceSet,
        URI aUri) {
          SQLResourceImpl result = new SQLResourceImpl(aUri);
          aResourceSet.getResources().add(result);
          return result;
        }

}
