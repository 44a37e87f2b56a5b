package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.ParamType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Param Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.PARAM_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class ParamTypeImpl extends EObjectImpl implements ParamType {
	/**
	 * Protected, so instances come from the factory's createParamType.
	 */
	protected ParamTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.PARAM_TYPE);
	}

	public String getDescription() {
		return (String) eGet(FacesLibraryPackage.Literals.PARAM_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String string) {
		eSet(FacesLibraryPackage.Literals.PARAM_TYPE__DESCRIPTION, string);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.PARAM_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.PARAM_TYPE__NAME, string);
	}

	public String getValue() {
		return (String) eGet(FacesLibraryPackage.Literals.PARAM_TYPE__VALUE, true);
	}

	public void setValue(String string) {
		eSet(FacesLibraryPackage.Literals.PARAM_TYPE__VALUE, string);
	}
}
