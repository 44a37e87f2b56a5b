package com.ibm.etools.emf.ref.impl;

import java.util.Collection;

import org.eclipse.emf.common.util.BasicEList;

import com.ibm.etools.emf.ref.EList;

/**
 * An EList kept in an array (EMF's BasicEList does the list work).
 */
public class EListImpl extends BasicEList implements EList {

	private static final long serialVersionUID = 1L;

	public EListImpl() {
		super();
	}

	public EListImpl(int initialCapacity) {
		super(initialCapacity);
	}

	public EListImpl(Collection collection) {
		super(collection);
	}
}
