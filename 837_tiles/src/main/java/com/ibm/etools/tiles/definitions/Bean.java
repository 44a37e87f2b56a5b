package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Bean</b></em>'.
 */
public interface Bean extends EObject {
    /**
     * Returns the value of the '<em><b>Set Properties</b></em>' containment reference list.
     */
	EList getSetProperties();

	/**
     * Returns the value of the '<em><b>Class Type</b></em>' attribute.
     */
	String getClassType();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Bean#getClassType <em>Class Type</em>}' attribute.
     */
	void setClassType( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Bean#getClassType <em>Class Type</em>}' attribute.
     */
	void unsetClassType();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Bean#getClassType <em>Class Type</em>}' attribute is set.
     */
	boolean isSetClassType();

} // Bean
