package com.ibm.etools.mft.bar.util;

import java.util.HashSet;

import org.eclipse.core.resources.IResource;

/**
 * A HashSet that accepts only an IResource.
 *
 */
public class ResourceHashSet extends HashSet {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.HashSet#add(java.lang.Object)
	 */
	@Override
	public boolean add(final Object obj) {
		// Rejects null and every type other than IResource, so the set only ever holds IResource
		// instances.
		if (!(obj instanceof IResource))
			throw new IllegalArgumentException();
		return super.add(obj);
	}
}
