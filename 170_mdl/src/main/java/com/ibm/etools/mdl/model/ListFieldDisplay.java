package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>List Field Display</b></em>'.
 */
public interface ListFieldDisplay extends FieldDisplay {
	/**
	 * Returns the value of the '<em><b>Sizing Type</b></em>' attribute.
	 */
	FieldSizingType getSizingType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListFieldDisplay#getSizingType <em>Sizing Type</em>}' attribute.
	 * @param value the new value of the '<em>Sizing Type</em>' attribute.
	 */
	void setSizingType(FieldSizingType value);

	/**
	 * Returns the value of the '<em><b>Column Width</b></em>' attribute.
	 */
	int getColumnWidth();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListFieldDisplay#getColumnWidth <em>Column Width</em>}' attribute.
	 * @param value the new value of the '<em>Column Width</em>' attribute.
	 */
	void setColumnWidth(int value);

	/**
	 * Returns the value of the '<em><b>Field</b></em>' reference.
	 */
	Field getField();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListFieldDisplay#getField <em>Field</em>}' reference.
	 * @param value the new value of the '<em>Field</em>' reference.
	 */
	void setField(Field value);

}
