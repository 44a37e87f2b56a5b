package com.ibm.etools.iseries.ui;

/**
 * A Swing component that shows a field through a field model and converts between the field's
 * unformatted text (with a decimal symbol, "1.98") and its internal value (implied decimal places,
 * "198").
 */
public interface JFormattedComponent
{
	String convertInternalToUnformatted(String value);

	String convertUnformattedToInternal(String text);

	FieldModel getFieldModel();

	void setFieldModel(FieldModel fm);
}
