package com.ibm.etools.emf.resource;

/** Own library (the reflective model library, com.ibm.etools.emf): an object that knows its resource set. */
public interface ResourceSetReference {

	ResourceSet getResourceSet();

	void setResourceSet(ResourceSet resourceSet);
}
