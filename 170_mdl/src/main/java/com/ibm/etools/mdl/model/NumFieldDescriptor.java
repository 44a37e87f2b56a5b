package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Num Field Descriptor</b></em>'.
 */
public interface NumFieldDescriptor extends com.ibm.etools.mdl.model.FieldDescriptor {
	/**
	 * Returns the value of the '<em><b>Left Digit</b></em>' attribute.
	 */
	int getLeftDigit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.NumFieldDescriptor#getLeftDigit <em>Left Digit</em>}' attribute.
	 * @param value the new value of the '<em>Left Digit</em>' attribute.
	 */
	void setLeftDigit(int value);

	/**
	 * Returns the value of the '<em><b>Right Digit</b></em>' attribute.
	 */
	int getRightDigit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.NumFieldDescriptor#getRightDigit <em>Right Digit</em>}' attribute.
	 * @param value the new value of the '<em>Right Digit</em>' attribute.
	 */
	void setRightDigit(int value);

	/**
	 * Returns the value of the '<em><b>Initial Value</b></em>' attribute.
	 */
	long getInitialValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.NumFieldDescriptor#getInitialValue <em>Initial Value</em>}' attribute.
	 * @param value the new value of the '<em>Initial Value</em>' attribute.
	 */
	void setInitialValue(long value);

}
