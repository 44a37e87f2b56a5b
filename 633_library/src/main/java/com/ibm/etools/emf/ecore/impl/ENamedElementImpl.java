package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;

/** Own library (the reflective model library, com.ibm.etools.emf): a meta object with a name. */
public abstract class ENamedElementImpl extends RefObjectImpl implements ENamedElement {

	protected String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Meta objects get their meta object from their package, not on creation. */
	public RefObject initInstance() {
		return this;
	}

	public String toString() {
		return getClass().getName() + "(" + name + ")";
	}

	public String refName() {
		return name;
	}
}
