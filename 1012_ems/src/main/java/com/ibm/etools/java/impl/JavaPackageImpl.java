package com.ibm.etools.java.impl;

import org.eclipse.emf.ecore.impl.ENamedElementImpl;

import com.ibm.etools.java.JavaPackage;

/**
 * A package of the Java model, named by its qualified name.
 */
public class JavaPackageImpl extends ENamedElementImpl implements JavaPackage {

	protected JavaPackageImpl(String name) {
		super();
		setName(name);
	}

	public String toString() {
		return getName();
	}
}
