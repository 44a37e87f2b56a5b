package com.ibm.etools.emf.ref;

import com.ibm.etools.emf.resource.Resource;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the top-level objects of a resource;
 * objects added here are held in that resource.
 */
public interface Extent extends EList {

	Resource getResource();

	void setResource(Resource resource);

	boolean isModified();

	void setModified(boolean modified);
}
