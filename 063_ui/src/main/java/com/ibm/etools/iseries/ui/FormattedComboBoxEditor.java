package com.ibm.etools.iseries.ui;

import javax.swing.ComboBoxEditor;

/**
 * The editor of a JFormattedComboBox: edits the selected item through the combo box's field model.
 */
public interface FormattedComboBoxEditor extends ComboBoxEditor
{
	void setFieldModel(FieldModel fm);
}
