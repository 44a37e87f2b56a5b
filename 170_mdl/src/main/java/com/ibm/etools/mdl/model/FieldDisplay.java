package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Field Display</b></em>'.
 */
public interface FieldDisplay extends EObject {
	/**
	 * Returns the value of the '<em><b>Label</b></em>' attribute.
	 */
	String getLabel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldDisplay#getLabel <em>Label</em>}' attribute.
	 * @param value the new value of the '<em>Label</em>' attribute.
	 */
	void setLabel(String value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldDisplay#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 */
	void setName(String value);

}
