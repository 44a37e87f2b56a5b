package com.ibm.etools.emf.ref.impl;

import java.util.ArrayList;

import com.ibm.etools.emf.ref.EList;

/**
 * An EList kept in an array.
 */
public class EListImpl extends ArrayList implements EList {

	private static final long serialVersionUID = 1L;

	public EListImpl() {
		super();
	}
}
