package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * The cell editor of a complex (table) property column holding an XPath expression (the XPath
 * dialog cell editor types): the column's XPath property editor opens in a single entry dialog,
 * as for other dialog-edited columns.
 */
public class ComplexPropertyXPathDialogCellEditor extends ComplexPropertyDialogCellEditor {

	public ComplexPropertyXPathDialogCellEditor(Composite parent, IPropertyEditor propertyEditor, ComplexPropertyEditor complexPropertyEditor) {
		super(parent, propertyEditor, complexPropertyEditor);
	}
}
