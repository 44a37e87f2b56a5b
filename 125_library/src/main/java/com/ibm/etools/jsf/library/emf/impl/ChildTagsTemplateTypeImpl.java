package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Child Tags Template Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class ChildTagsTemplateTypeImpl extends EObjectImpl implements ChildTagsTemplateType {
	/**
	 * Protected, so instances come from the factory's createChildTagsTemplateType.
	 */
	protected ChildTagsTemplateTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE);
	}

	public String getDescription() {
		return (String) eGet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String string) {
		eSet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION, string);
	}

	public String getPattern() {
		return (String) eGet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__PATTERN, true);
	}

	public void setPattern(String string) {
		eSet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__PATTERN, string);
	}

	public RequiredLibsType getRequiredLibs() {
		return (RequiredLibsType) eGet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS, true);
	}

	public void setRequiredLibs(RequiredLibsType requiredLibsType) {
		eSet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS, requiredLibsType);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__NAME, string);
	}
}
