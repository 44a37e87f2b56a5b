package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Attribute Definition Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class AttributeDefinitionTypeImpl extends EObjectImpl implements AttributeDefinitionType {
	/**
	 * Protected, so instances come from the factory's createAttributeDefinitionType.
	 */
	protected AttributeDefinitionTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE);
	}

	public String getDescription() {
		return (String) eGet(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String string) {
		eSet(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE__DESCRIPTION, string);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE__NAME, string);
	}

	public String getType() {
		return (String) eGet(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE__TYPE, true);
	}

	public void setType(String string) {
		eSet(FacesLibraryPackage.Literals.ATTRIBUTE_DEFINITION_TYPE__TYPE, string);
	}
}
