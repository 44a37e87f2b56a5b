package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface MappingType extends EObject{
	/**
	 * @generated
	 */
	String getSourcePath();

	/**
	 * @generated
	 */
	void setSourcePath(String string);

	/**
	 * @generated
	 */
	String getTargetPath();

	/**
	 * @generated
	 */
	void setTargetPath(String string);

} // MappingType
