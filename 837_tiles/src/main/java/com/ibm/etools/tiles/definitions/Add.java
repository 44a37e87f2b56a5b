package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Add</b></em>'.
 */
public interface Add extends EObject {
    /**
     * Returns the value of the '<em><b>Body</b></em>' attribute.
     */
	String getBody();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getBody <em>Body</em>}' attribute.
     */
	void setBody( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getBody <em>Body</em>}' attribute.
     */
	void unsetBody();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Add#getBody <em>Body</em>}' attribute is set.
     */
	boolean isSetBody();

	/**
     * Returns the value of the '<em><b>Content</b></em>' attribute.
     */
	String getContent();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getContent <em>Content</em>}' attribute.
     */
	void setContent( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getContent <em>Content</em>}' attribute.
     */
	void unsetContent();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Add#getContent <em>Content</em>}' attribute is set.
     */
	boolean isSetContent();

	/**
     * Returns the value of the '<em><b>Direct</b></em>' attribute.
     */
	boolean isDirect();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Add#isDirect <em>Direct</em>}' attribute.
     */
	void setDirect( boolean value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Add#isDirect <em>Direct</em>}' attribute.
     */
	void unsetDirect();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Add#isDirect <em>Direct</em>}' attribute is set.
     */
	boolean isSetDirect();

	/**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     */
	ContentType getType();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getType <em>Type</em>}' attribute.
     */
	void setType( ContentType value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getType <em>Type</em>}' attribute.
     */
	void unsetType();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Add#getType <em>Type</em>}' attribute is set.
     */
	boolean isSetType();

	/**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     */
	String getValue();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getValue <em>Value</em>}' attribute.
     */
	void setValue( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Add#getValue <em>Value</em>}' attribute.
     */
	void unsetValue();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Add#getValue <em>Value</em>}' attribute is set.
     */
	boolean isSetValue();

} // Add
