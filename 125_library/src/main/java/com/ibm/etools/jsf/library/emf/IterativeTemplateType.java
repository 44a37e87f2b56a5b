package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface IterativeTemplateType extends EObject{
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
	String getWrapperPattern();

	/**
	 * @generated
	 */
	void setWrapperPattern(String string);

	/**
	 * @generated
	 */
	String getIterativePattern();

	/**
	 * @generated
	 */
	void setIterativePattern(String string);

	/**
	 * @generated
	 */
	RequiredLibsType getWrapperRequiredLibs();

	/**
	 * @generated
	 */
	void setWrapperRequiredLibs(RequiredLibsType wrapperRequiredLibsType);

	/**
	 * @generated
	 */
	RequiredLibsType getIterativeRequiredLibs();

	/**
	 * @generated
	 */
	void setIterativeRequiredLibs(
			RequiredLibsType iterativeRequiredLibsType);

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

} // IterativeTemplateType
