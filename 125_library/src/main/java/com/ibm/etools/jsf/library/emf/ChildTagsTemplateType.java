package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ChildTagsTemplateType extends EObject{
	/**
	 * @generated
	 */
	String getDescription();

	/**
	 * @generated
	 */
	void setDescription(String string);

	/**
	 * @generated
	 */
	String getPattern();

	/**
	 * @generated
	 */
	void setPattern(String string);

	/**
	 * @generated
	 */
	RequiredLibsType getRequiredLibs();

	/**
	 * @generated
	 */
	void setRequiredLibs(RequiredLibsType requiredLibsType);

	/**
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String string);

} // ChildTagsTemplateType
