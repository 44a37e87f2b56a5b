package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A tag library (prefix and URI) that a template needs on the page. The two attributes are kept
 * in the object's dynamic settings.
 */
public class RequiredLibTypeImpl extends EObjectImpl implements RequiredLibType {
	protected RequiredLibTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.REQUIRED_LIB_TYPE;
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getPrefix() {
		return (String) eGet(LibraryPackage.Literals.REQUIRED_LIB_TYPE__PREFIX, true);
	}

	public void setPrefix(String value) {
		eSet(LibraryPackage.Literals.REQUIRED_LIB_TYPE__PREFIX, value);
	}

	public String getUri() {
		return (String) eGet(LibraryPackage.Literals.REQUIRED_LIB_TYPE__URI, true);
	}

	public void setUri(String value) {
		eSet(LibraryPackage.Literals.REQUIRED_LIB_TYPE__URI, value);
	}
}
