package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Item</b></em>'.
 */
public interface Item extends EObject {
    /**
     * Returns the value of the '<em><b>Body</b></em>' attribute.
     */
	String getBody();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getBody <em>Body</em>}' attribute.
     */
	void setBody( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getBody <em>Body</em>}' attribute.
     */
	void unsetBody();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Item#getBody <em>Body</em>}' attribute is set.
     */
	boolean isSetBody();

	/**
     * Returns the value of the '<em><b>Class Type</b></em>' attribute.
     */
	String getClassType();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getClassType <em>Class Type</em>}' attribute.
     */
	void setClassType( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getClassType <em>Class Type</em>}' attribute.
     */
	void unsetClassType();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Item#getClassType <em>Class Type</em>}' attribute is set.
     */
	boolean isSetClassType();

	/**
     * Returns the value of the '<em><b>Icon</b></em>' attribute.
     */
	String getIcon();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getIcon <em>Icon</em>}' attribute.
     */
	void setIcon( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getIcon <em>Icon</em>}' attribute.
     */
	void unsetIcon();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Item#getIcon <em>Icon</em>}' attribute is set.
     */
	boolean isSetIcon();

	/**
     * Returns the value of the '<em><b>Link</b></em>' attribute.
     */
	String getLink();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getLink <em>Link</em>}' attribute.
     */
	void setLink( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getLink <em>Link</em>}' attribute.
     */
	void unsetLink();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Item#getLink <em>Link</em>}' attribute is set.
     */
	boolean isSetLink();

	/**
     * Returns the value of the '<em><b>Tooltip</b></em>' attribute.
     */
	String getTooltip();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getTooltip <em>Tooltip</em>}' attribute.
     */
	void setTooltip( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getTooltip <em>Tooltip</em>}' attribute.
     */
	void unsetTooltip();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Item#getTooltip <em>Tooltip</em>}' attribute is set.
     */
	boolean isSetTooltip();

	/**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     */
	String getValue();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getValue <em>Value</em>}' attribute.
     */
	void setValue( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Item#getValue <em>Value</em>}' attribute.
     */
	void unsetValue();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Item#getValue <em>Value</em>}' attribute is set.
     */
	boolean isSetValue();

} // Item
