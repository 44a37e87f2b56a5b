package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.internal.model.ResourceFromPlugin;

import java.util.HashSet;

import org.eclipse.core.resources.IResource;

public class ResourceHashSet extends HashSet
{
	/**
	 * Serial version
	 */
	private static final long serialVersionUID = 2451405093342871399L;

	/**
	 * ResourceHashSet is an implementation of a HashSet which accepts
	 * only IResource and ResourceFromPlugin objects.
	 * 
	 */
	
	@Override
	public boolean add(Object o)
	{
		// Any other type, including null, throws IllegalArgumentException instead of being added.
		// Only add is checked, so bulk-add methods that do not go through it could bypass the
		// check.
		if (o instanceof IResource || o instanceof ResourceFromPlugin)
		{
			return super.add(o);
		}
		throw new IllegalArgumentException();
	}
}
