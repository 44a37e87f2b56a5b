package com.ibm.etools.emf.ecore.gen.impl;

import com.ibm.etools.emf.ecore.impl.ENamedElementImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a named meta
 * object that holds others (a class holds its features); the generated meta classes set their name
 * through it.
 */
public abstract class ENamespaceGenImpl extends ENamedElementImpl {

	protected ENamespaceGenImpl() {
		super();
	}
}
