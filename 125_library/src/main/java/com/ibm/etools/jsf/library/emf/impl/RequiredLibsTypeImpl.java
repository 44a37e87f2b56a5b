package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.RequiredLibType;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Required Libs Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.REQUIRED_LIBS_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class RequiredLibsTypeImpl extends EObjectImpl implements RequiredLibsType {
	/**
	 * Protected, so instances come from the factory's createRequiredLibsType.
	 */
	protected RequiredLibsTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.REQUIRED_LIBS_TYPE);
	}

	public EList<RequiredLibType> getLib() {
		return (EList<RequiredLibType>) eGet(FacesLibraryPackage.Literals.REQUIRED_LIBS_TYPE__LIB, true);
	}
}
