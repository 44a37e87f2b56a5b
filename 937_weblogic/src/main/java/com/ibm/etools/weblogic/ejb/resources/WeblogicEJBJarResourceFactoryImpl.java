/*
 * Creates WeblogicEJBJarResourceImpl resources, either empty for a URI and extent or parsed from a
 * stream, and marks each as unmodified before returning it. This way a freshly made or freshly
 * loaded resource does not count as changed.
 */
package com.ibm.etools.weblogic.ejb.resources;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.impl.ResourceFactoryImpl;

import java.io.InputStream;

public class WeblogicEJBJarResourceFactoryImpl extends ResourceFactoryImpl {

	public WeblogicEJBJarResourceFactoryImpl() {
		super();
	}
		
	public Resource makeResource(String uri, Extent extent)
	{
		Resource resource = new WeblogicEJBJarResourceImpl(uri, extent);
		resource.setExtentModified(false);
		return resource;
	}
	
	/**
	 * The options argument is not used; parsing is done entirely by the resource class's static
	 * load.
	 */
	public Resource load(ResourceSet resourceSet, String resourceURI, InputStream stream, Object options) throws Exception
	{
	  Resource resource = WeblogicEJBJarResourceImpl.load(resourceSet, resourceURI, stream);
	  resource.setExtentModified(false);
	  return resource;
	}

}
