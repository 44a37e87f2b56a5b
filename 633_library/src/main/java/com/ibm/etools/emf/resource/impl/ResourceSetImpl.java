/*
 * Keeps the set's resources in a list in the order they were added. Load reads each URI at most
 * once: it returns a resource with an equal URI if the set has one, and otherwise makes one with
 * the factory registered for that URI.
 */
package com.ibm.etools.emf.resource.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URIConverter;

/** Own library (the reflective model library, com.ibm.etools.emf): the resources loaded together. */
public class ResourceSetImpl implements ResourceSet {

	protected final List resources = new ArrayList();
	protected URIConverter uriConverter;

	public Resource load(String uri) throws Exception {
		Resource r = getResource(uri);
		if (r != null)
			return r;
		// The resource is added before it is read. Its load can then reach this set's URI
		// converter, and references back to it met during the read find it in the set instead of
		// loading it again.
		r = ResourceFactoryRegister.getFactory(uri).makeResource(uri);
		add(r);
		r.load();
		return r;
	}

	public void add(Resource resource) {
		// A resource already in the list is not added twice, and its back pointer is left as it
		// is.
		if (!resources.contains(resource)) {
			resources.add(resource);
			resource.setResourceSet(this);
		}
	}

	public void remove(Resource resource) {
		// The back pointer is cleared only when the resource was in the list and still names this
		// set.
		if (resources.remove(resource) && resource.getResourceSet() == this)
			resource.setResourceSet(null);
	}

	public Collection getResources() {
		return resources;
	}

	public Resource getResource(String uri) {
		for (Iterator i = resources.iterator(); i.hasNext();) {
			Resource r = (Resource) i.next();
			// A null URI never matches, so load(null) always makes a new resource.
			if (uri != null && uri.equals(r.getURI()))
				return r;
		}
		return null;
	}

	public URIConverter getURIConverter() {
		return uriConverter;
	}

	public void setURIConverter(URIConverter converter) {
		uriConverter = converter;
	}
}
