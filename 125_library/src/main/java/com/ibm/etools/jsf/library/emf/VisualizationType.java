package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface VisualizationType extends EObject{
	/**
	 * @generated
	 */
	String getMarkup();

	/**
	 * @generated
	 */
	void setMarkup(String string);

} // VisualizationType
