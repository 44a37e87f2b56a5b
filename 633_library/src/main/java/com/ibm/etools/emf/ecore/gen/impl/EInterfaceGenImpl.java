package com.ibm.etools.emf.ecore.gen.impl;

import com.ibm.etools.emf.ecore.impl.EClassifierImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a type that
 * can have supertypes; the generated meta classes add their superclasses to getSuper().
 */
public abstract class EInterfaceGenImpl extends EClassifierImpl {

	protected final EList eSuper = new EListImpl();

	protected EInterfaceGenImpl() {
		super();
	}

	/** The supertypes (a live list). */
	public EList getSuper() {
		return eSuper;
	}
}
