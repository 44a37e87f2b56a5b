package com.ibm.etools.tiles.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Put List</b></em>'.
 */
public interface PutList extends EObject {
    /**
     * Returns the value of the '<em><b>Adds</b></em>' containment reference list.
     */
	EList getAdds();

	/**
     * Returns the value of the '<em><b>Items</b></em>' containment reference list.
     */
	EList getItems();

	/**
     * Returns the value of the '<em><b>Beans</b></em>' containment reference list.
     */
	EList getBeans();

	/**
     * Returns the value of the '<em><b>Put Lists</b></em>' containment reference list.
     */
	EList getPutLists();

	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     */
	String getName();

	/**
     * Sets the value of the '{@link com.ibm.etools.tiles.definitions.PutList#getName <em>Name</em>}' attribute.
     */
	void setName( String value);

	/**
     * Unsets the value of the '{@link com.ibm.etools.tiles.definitions.PutList#getName <em>Name</em>}' attribute.
     */
	void unsetName();

	/**
     * Returns whether the value of the '{@link com.ibm.etools.tiles.definitions.PutList#getName <em>Name</em>}' attribute is set.
     */
	boolean isSetName();

} // PutList
