package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Time Field Descriptor</b></em>'.
 */
public interface TimeFieldDescriptor extends com.ibm.etools.mdl.model.FieldDescriptor {
	/**
	 * Returns the value of the '<em><b>Time Format</b></em>' attribute.
	 */
	String getTimeFormat();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.TimeFieldDescriptor#getTimeFormat <em>Time Format</em>}' attribute.
	 * @param value the new value of the '<em>Time Format</em>' attribute.
	 */
	void setTimeFormat(String value);

	/**
	 * Returns the value of the '<em><b>Initial Value</b></em>' attribute.
	 */
	String getInitialValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.TimeFieldDescriptor#getInitialValue <em>Initial Value</em>}' attribute.
	 * @param value the new value of the '<em>Initial Value</em>' attribute.
	 */
	void setInitialValue(String value);

}
