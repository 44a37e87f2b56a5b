package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.PropertyTemplateType;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Property Template Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class PropertyTemplateTypeImpl extends EObjectImpl implements PropertyTemplateType {
	/**
	 * Protected, so instances come from the factory's createPropertyTemplateType.
	 */
	protected PropertyTemplateTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE);
	}

	public String getDescription() {
		return (String) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String string) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DESCRIPTION, string);
	}

	public String getPattern() {
		return (String) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__PATTERN, true);
	}

	public void setPattern(String string) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__PATTERN, string);
	}

	public RequiredLibsType getRequiredLibs() {
		return (RequiredLibsType) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__REQUIRED_LIBS, true);
	}

	public void setRequiredLibs(RequiredLibsType requiredLibsType) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__REQUIRED_LIBS, requiredLibsType);
	}

	public String getDataType() {
		return (String) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DATA_TYPE, true);
	}

	public void setDataType(String string) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DATA_TYPE, string);
	}

	public boolean isDefault() {
		return ((Boolean) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DEFAULT, true)).booleanValue();
	}

	public void setDefault(boolean b) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DEFAULT, Boolean.valueOf(b));
	}

	public void unsetDefault() {
		eUnset(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DEFAULT);
	}

	public boolean isSetDefault() {
		return eIsSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__DEFAULT);
	}

	public boolean isEnabled() {
		return ((Boolean) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__ENABLED, true)).booleanValue();
	}

	public void setEnabled(boolean b) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__ENABLED, Boolean.valueOf(b));
	}

	public void unsetEnabled() {
		eUnset(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__ENABLED);
	}

	public boolean isSetEnabled() {
		return eIsSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__ENABLED);
	}

	public String getId() {
		return (String) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__ID, true);
	}

	public void setId(String string) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__ID, string);
	}

	public boolean isInput() {
		return ((Boolean) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__INPUT, true)).booleanValue();
	}

	public void setInput(boolean b) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__INPUT, Boolean.valueOf(b));
	}

	public void unsetInput() {
		eUnset(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__INPUT);
	}

	public boolean isSetInput() {
		return eIsSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__INPUT);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.PROPERTY_TEMPLATE_TYPE__NAME, string);
	}
}
