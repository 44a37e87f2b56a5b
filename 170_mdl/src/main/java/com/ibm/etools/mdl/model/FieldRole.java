package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Field Role</b></em>'.
 */
public interface FieldRole extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldRole#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldRole#getDescription <em>Description</em>}' attribute.
	 * @param value the new value of the '<em>Description</em>' attribute.
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 */
	FieldRoleType getType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldRole#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 */
	void setType(FieldRoleType value);

	/**
	 * Returns the value of the '<em><b>Display Name</b></em>' attribute.
	 */
	String getDisplayName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldRole#getDisplayName <em>Display Name</em>}' attribute.
	 * @param value the new value of the '<em>Display Name</em>' attribute.
	 */
	void setDisplayName(String value);

	/**
	 * Returns the value of the '<em><b>Fields</b></em>' reference list.
	 */
	EList getFields();

}
