package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Definition</b></em>'.
 */
public interface Definition extends EObject {
    /**
     * Returns the value of the '<em><b>Small Icon</b></em>' attribute.
     */
	String getSmallIcon();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getSmallIcon <em>Small Icon</em>}' attribute.
     */
	void setSmallIcon( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getSmallIcon <em>Small Icon</em>}' attribute.
     */
	void unsetSmallIcon();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getSmallIcon <em>Small Icon</em>}' attribute is set.
     */
	boolean isSetSmallIcon();

	/**
     * Returns the value of the '<em><b>Large Icon</b></em>' attribute.
     */
	String getLargeIcon();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getLargeIcon <em>Large Icon</em>}' attribute.
     */
	void setLargeIcon( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getLargeIcon <em>Large Icon</em>}' attribute.
     */
	void unsetLargeIcon();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getLargeIcon <em>Large Icon</em>}' attribute is set.
     */
	boolean isSetLargeIcon();

	/**
     * Returns the value of the '<em><b>Display Name</b></em>' attribute.
     */
	String getDisplayName();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getDisplayName <em>Display Name</em>}' attribute.
     */
	void setDisplayName( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getDisplayName <em>Display Name</em>}' attribute.
     */
	void unsetDisplayName();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getDisplayName <em>Display Name</em>}' attribute is set.
     */
	boolean isSetDisplayName();

	/**
     * Returns the value of the '<em><b>Description</b></em>' attribute.
     */
	String getDescription();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getDescription <em>Description</em>}' attribute.
     */
	void setDescription( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getDescription <em>Description</em>}' attribute.
     */
	void unsetDescription();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getDescription <em>Description</em>}' attribute is set.
     */
	boolean isSetDescription();

	/**
     * Returns the value of the '<em><b>Puts</b></em>' containment reference list.
     */
	EList getPuts();

	/**
     * Returns the value of the '<em><b>Put Lists</b></em>' containment reference list.
     */
	EList getPutLists();

	/**
     * Returns the value of the '<em><b>Controller Class</b></em>' attribute.
     */
	String getControllerClass();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getControllerClass <em>Controller Class</em>}' attribute.
     */
	void setControllerClass( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getControllerClass <em>Controller Class</em>}' attribute.
     */
	void unsetControllerClass();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getControllerClass <em>Controller Class</em>}' attribute is set.
     */
	boolean isSetControllerClass();

	/**
     * Returns the value of the '<em><b>Controller Url</b></em>' attribute.
     */
	String getControllerUrl();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getControllerUrl <em>Controller Url</em>}' attribute.
     */
	void setControllerUrl( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getControllerUrl <em>Controller Url</em>}' attribute.
     */
	void unsetControllerUrl();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getControllerUrl <em>Controller Url</em>}' attribute is set.
     */
	boolean isSetControllerUrl();

	/**
     * Returns the value of the '<em><b>Extends</b></em>' attribute.
     */
	String getExtends();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getExtends <em>Extends</em>}' attribute.
     */
	void setExtends( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getExtends <em>Extends</em>}' attribute.
     */
	void unsetExtends();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getExtends <em>Extends</em>}' attribute is set.
     */
	boolean isSetExtends();

	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     */
	String getName();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getName <em>Name</em>}' attribute.
     */
	void setName( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getName <em>Name</em>}' attribute.
     */
	void unsetName();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getName <em>Name</em>}' attribute is set.
     */
	boolean isSetName();

	/**
     * Returns the value of the '<em><b>Page</b></em>' attribute.
     */
	String getPage();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getPage <em>Page</em>}' attribute.
     */
	void setPage( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getPage <em>Page</em>}' attribute.
     */
	void unsetPage();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getPage <em>Page</em>}' attribute is set.
     */
	boolean isSetPage();

	/**
     * Returns the value of the '<em><b>Path</b></em>' attribute.
     */
	String getPath();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getPath <em>Path</em>}' attribute.
     */
	void setPath( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getPath <em>Path</em>}' attribute.
     */
	void unsetPath();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getPath <em>Path</em>}' attribute is set.
     */
	boolean isSetPath();

	/**
     * Returns the value of the '<em><b>Role</b></em>' attribute.
     */
	String getRole();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getRole <em>Role</em>}' attribute.
     */
	void setRole( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getRole <em>Role</em>}' attribute.
     */
	void unsetRole();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getRole <em>Role</em>}' attribute is set.
     */
	boolean isSetRole();

	/**
     * Returns the value of the '<em><b>Template</b></em>' attribute.
     */
	String getTemplate();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getTemplate <em>Template</em>}' attribute.
     */
	void setTemplate( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getTemplate <em>Template</em>}' attribute.
     */
	void unsetTemplate();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.Definition#getTemplate <em>Template</em>}' attribute is set.
     */
	boolean isSetTemplate();

} // Definition
