package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Field Mapping</b></em>'.
 */
public interface FieldMapping extends EObject {
	/**
	 * Returns the value of the '<em><b>Persistent Field</b></em>' reference.
	 */
	PersistentField getPersistentField();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.FieldMapping#getPersistentField <em>Persistent Field</em>}' reference.
	 * @param value the new value of the '<em>Persistent Field</em>' reference.
	 */
	void setPersistentField(PersistentField value);

}
