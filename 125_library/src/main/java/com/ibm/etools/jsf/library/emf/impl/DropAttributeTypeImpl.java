package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.DropAttributeType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Drop Attribute Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.DROP_ATTRIBUTE_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class DropAttributeTypeImpl extends EObjectImpl implements DropAttributeType {
	/**
	 * Protected, so instances come from the factory's createDropAttributeType.
	 */
	protected DropAttributeTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.DROP_ATTRIBUTE_TYPE);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.DROP_ATTRIBUTE_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.DROP_ATTRIBUTE_TYPE__NAME, string);
	}

	public String getValue() {
		return (String) eGet(FacesLibraryPackage.Literals.DROP_ATTRIBUTE_TYPE__VALUE, true);
	}

	public void setValue(String string) {
		eSet(FacesLibraryPackage.Literals.DROP_ATTRIBUTE_TYPE__VALUE, string);
	}
}
