/*
 * Resource factory that builds DOM-backed FacesConfigResourceImpl resources. register() binds one
 * shared instance to files whose last segment is faces-config.xml, and it requires the J2EE
 * registry INSTANCE to be a FileNameResourceFactoryRegistry.
 */
package com.ibm.etools.jsf.facesconfig;

import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.j2ee.common.impl.XMLResourceFactory;
import com.ibm.etools.xmi.helpers.FileNameResourceFactoryRegistry;

import org.eclipse.emf.common.util.URI;

public class FacesConfigResourceDOMFactory extends XMLResourceFactory {

  public  static void register()
  {
	  ((FileNameResourceFactoryRegistry) J2EEResourceFactoryRegistry.INSTANCE).registerLastFileSegment("faces-config.xml", 
		  new FacesConfigResourceDOMFactory());

  }

  /**
   * Called once per URI, and each call builds a separate resource.
   */
  protected XMLResource primCreateResource(URI uri) {
	return (new FacesConfigResourceImpl(uri)); 
  }
}
