package com.ibm.etools.emf.ref.impl;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.resource.Resource;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the top-level objects of a resource.
 * An object added is told this extent (so it and its contents know their resource); adding or
 * removing marks the extent modified.
 */
public class ExtentImpl extends EListImpl implements Extent {

	private static final long serialVersionUID = 1L;

	protected Resource resource;
	protected boolean modified;

	public ExtentImpl() {
		super();
	}

	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	protected void didAdd(int index, Object object) {
		if (object instanceof RefBaseObject)
			((RefBaseObject) object).refSetExtent(this);
		modified = true;
	}

	protected void didRemove(int index, Object object) {
		if (object instanceof RefBaseObject && ((RefBaseObject) object).refExtent() == this)
			((RefBaseObject) object).refSetExtent(null);
		modified = true;
	}

	protected void didSet(int index, Object newObject, Object oldObject) {
		didRemove(index, oldObject);
		didAdd(index, newObject);
	}
}
