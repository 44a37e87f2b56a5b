package com.ibm.etools.emf.resource.impl;

import java.io.InputStream;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceSet;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the base of resource factories;
 * makes plain resources and loads them from a stream.
 */
public class ResourceFactoryImpl implements ResourceFactory {

	public Resource makeResource(String uri) {
		return makeResource(uri, new ExtentImpl());
	}

	public Resource makeResource(String uri, Extent extent) {
		return new ResourceImpl(uri, extent);
	}

	/** A resource of the URI read from the stream, added to the resource set when there is one. */
	public Resource load(ResourceSet resourceSet, String resourceURI, InputStream stream, Object options) throws Exception {
		Resource resource = makeResource(resourceURI);
		resource.load(stream);
		resource.setResourceSet(resourceSet);
		resource.setModified(false);
		return resource;
	}
}
