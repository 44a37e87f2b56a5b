package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface RequiredLibType extends EObject{
	/**
	 * @generated
	 */
	String getPrefix();

	/**
	 * @generated
	 */
	void setPrefix(String string);

	/**
	 * @generated
	 */
	String getUri();

	/**
	 * @generated
	 */
	void setUri(String string);

} // RequiredLibType
