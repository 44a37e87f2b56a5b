/*
 * Resource factory that creates XSDXMLResourceImpl objects for a URI, optionally on a given
 * extent. Both load variants forward to XSDXMLResourceImpl.load, passing null as the resource set
 * for the URI-only form and ignoring options.
 */
package com.ibm.etools.mapping.util.resource;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.impl.ResourceFactoryImpl;

public class XSDXMLResourceFactoryImpl extends ResourceFactoryImpl {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";
	
	public Resource makeResource(String uri) {
		return new XSDXMLResourceImpl(uri);
	}
	
	public Resource makeResource(String uri, Extent extent) {
		return new XSDXMLResourceImpl(uri, extent);
	}
	
	public Resource load(String uri) throws Exception {
		return XSDXMLResourceImpl.load(null, uri);
	}

	public Resource load(ResourceSet resources, String uri, Object options)
		throws Exception {
			return XSDXMLResourceImpl.load(resources, uri);
		}
}
