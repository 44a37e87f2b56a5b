package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface FilterPatternType extends EObject{
	/**
	 * @generated
	 */
	String getValue();

	/**
	 * @generated
	 */
	void setValue(String value);

	/**
	 * @generated
	 */
	String getDispatchers();

	/**
	 * @generated
	 */
	void setDispatchers(String value);

} // FilterPatternType
