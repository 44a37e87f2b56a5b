package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.RequiredLibType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Required Lib Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.REQUIRED_LIB_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class RequiredLibTypeImpl extends EObjectImpl implements RequiredLibType {
	/**
	 * Protected, so instances come from the factory's createRequiredLibType.
	 */
	protected RequiredLibTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.REQUIRED_LIB_TYPE);
	}

	public String getPrefix() {
		return (String) eGet(FacesLibraryPackage.Literals.REQUIRED_LIB_TYPE__PREFIX, true);
	}

	public void setPrefix(String string) {
		eSet(FacesLibraryPackage.Literals.REQUIRED_LIB_TYPE__PREFIX, string);
	}

	public String getUri() {
		return (String) eGet(FacesLibraryPackage.Literals.REQUIRED_LIB_TYPE__URI, true);
	}

	public void setUri(String string) {
		eSet(FacesLibraryPackage.Literals.REQUIRED_LIB_TYPE__URI, string);
	}
}
