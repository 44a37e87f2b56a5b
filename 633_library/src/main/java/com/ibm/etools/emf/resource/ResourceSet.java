package com.ibm.etools.emf.resource;

import java.util.Collection;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the resources loaded together; a
 * reference to an object of another resource of the set is resolved here.
 */
public interface ResourceSet {

	/** Loads the resource of that URI (once; later calls answer the loaded one). */
	Resource load(String uri) throws Exception;

	void add(Resource resource);

	void remove(Resource resource);

	Collection getResources();

	/** The resource of that URI in this set, or null. */
	Resource getResource(String uri);

	URIConverter getURIConverter();

	void setURIConverter(URIConverter converter);
}
