package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Joined Field</b></em>'.
 */
public interface JoinedField extends EObject {
	/**
	 * Returns the value of the '<em><b>Source Field</b></em>' reference.
	 */
	PersistentField getSourceField();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.JoinedField#getSourceField <em>Source Field</em>}' reference.
	 * @param value the new value of the '<em>Source Field</em>' reference.
	 */
	void setSourceField(PersistentField value);

	/**
	 * Returns the value of the '<em><b>Target Field</b></em>' reference.
	 */
	PersistentField getTargetField();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.JoinedField#getTargetField <em>Target Field</em>}' reference.
	 * @param value the new value of the '<em>Target Field</em>' reference.
	 */
	void setTargetField(PersistentField value);

}
