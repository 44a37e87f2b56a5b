package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Volatile Field</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.VolatileField#getFieldDescriptor <em>Field Descriptor</em>}</li>
 * </ul>
 * </p>
 */
public interface VolatileField extends Field {
	/**
	 * Returns the value of the '<em><b>Field Descriptor</b></em>' reference.
	 * @return the value of the '<em>Field Descriptor</em>' reference.
	 * @see #setFieldDescriptor(FieldDescriptor)
	 */
	FieldDescriptor getFieldDescriptor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.VolatileField#getFieldDescriptor <em>Field Descriptor</em>}' reference.
	 * @param value the new value of the '<em>Field Descriptor</em>' reference.
	 * @see #getFieldDescriptor()
	 */
	void setFieldDescriptor(FieldDescriptor value);

} // VolatileField
