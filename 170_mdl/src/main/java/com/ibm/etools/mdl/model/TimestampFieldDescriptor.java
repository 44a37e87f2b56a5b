package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Timestamp Field Descriptor</b></em>'.
 */
public interface TimestampFieldDescriptor extends com.ibm.etools.mdl.model.FieldDescriptor {
	/**
	 * Returns the value of the '<em><b>Initial Value</b></em>' attribute.
	 */
	String getInitialValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.TimestampFieldDescriptor#getInitialValue <em>Initial Value</em>}' attribute.
	 * @param value the new value of the '<em>Initial Value</em>' attribute.
	 */
	void setInitialValue(String value);

}
