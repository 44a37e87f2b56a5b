package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The child tags template of a tag: name, description, pattern and the libraries the pattern
 * needs. The features are kept in the object's dynamic settings.
 */
public class ChildTagsTemplateTypeImpl extends EObjectImpl implements ChildTagsTemplateType {
	protected ChildTagsTemplateTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE;
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION, value);
	}

	public String getPattern() {
		return (String) eGet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__PATTERN, true);
	}

	public void setPattern(String value) {
		eSet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__PATTERN, value);
	}

	public RequiredLibsType getRequiredLibs() {
		return (RequiredLibsType) eGet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS, true);
	}

	public void setRequiredLibs(RequiredLibsType value) {
		eSet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS, value);
	}

	public String getName() {
		return (String) eGet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__NAME, true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.Literals.CHILD_TAGS_TEMPLATE_TYPE__NAME, value);
	}
}
