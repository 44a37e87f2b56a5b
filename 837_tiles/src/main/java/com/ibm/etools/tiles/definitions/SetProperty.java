package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Set Property</b></em>'.
 */
public interface SetProperty extends EObject {
    /**
     * Returns the value of the '<em><b>Property</b></em>' attribute.
     */
	String getProperty();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.SetProperty#getProperty <em>Property</em>}' attribute.
     */
	void setProperty( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.SetProperty#getProperty <em>Property</em>}' attribute.
     */
	void unsetProperty();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.SetProperty#getProperty <em>Property</em>}' attribute is set.
     */
	boolean isSetProperty();

	/**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     */
	String getValue();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.SetProperty#getValue <em>Value</em>}' attribute.
     */
	void setValue( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.SetProperty#getValue <em>Value</em>}' attribute.
     */
	void unsetValue();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.SetProperty#getValue <em>Value</em>}' attribute is set.
     */
	boolean isSetValue();

} // SetProperty
