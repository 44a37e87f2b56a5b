package com.ibm.etools.iseries.ui;

/**
 * A Swing component that shows a field, or the fields of its cells, through a field model. The
 * single-value components (text field, label, combo box) also convert between the field's
 * unformatted text (with a decimal symbol, "1.98") and its internal value (implied decimal places,
 * "198"); tables and table columns hand their field model on to their cells.
 */
public interface JFormattedComponent
{
	FieldModel getFieldModel();

	void setFieldModel(FieldModel fm);
}
