package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface FacesConfigType extends EObject{
	/**
	 * @generated
	 */
	String getSourcePath();

	/**
	 * @generated
	 */
	void setSourcePath(String string);

} // FacesConfigType
