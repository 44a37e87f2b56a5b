package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface PropertyTemplateType extends EObject{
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
	String getDataType();

	/**
	 * @generated
	 */
	void setDataType(String string);

	/**
	 * @generated
	 */
	boolean isDefault();

	/**
	 * @generated
	 */
	void setDefault(boolean b);

	/**
	 * @generated
	 */
	void unsetDefault();

	/**
	 * @generated
	 */
	boolean isSetDefault();

	/**
	 * @generated
	 */
	boolean isEnabled();

	/**
	 * @generated
	 */
	void setEnabled(boolean b);

	/**
	 * @generated
	 */
	void unsetEnabled();

	/**
	 * @generated
	 */
	boolean isSetEnabled();

	/**
	 * @generated
	 */
	String getId();

	/**
	 * @generated
	 */
	void setId(String string);

	/**
	 * @generated
	 */
	boolean isInput();

	/**
	 * @generated
	 */
	void setInput(boolean b);

	/**
	 * @generated
	 */
	void unsetInput();

	/**
	 * @generated
	 */
	boolean isSetInput();

	/**
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String string);

} // PropertyTemplateType
