package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.mft.flow.MsgFlowStrings;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * The cell editor of an integer column of a complex (table) property: the value is typed as text
 * and given back as an Integer; text that is not a whole number is not accepted.
 */
public class IntegerCellEditor extends TextCellEditor {

	public IntegerCellEditor(Composite parent) {
		super(parent);
		setValidator(new ICellEditorValidator() {
			public String isValid(Object value) {
				String text = value == null ? "" : value.toString().trim(); //$NON-NLS-1$
				if (text.length() == 0)
					return MsgFlowStrings.IntegerPropertyEditor_errorOnRequired;
				if (text.startsWith("+")) //$NON-NLS-1$
					text = text.substring(1);
				try {
					Integer.parseInt(text);
				} catch (NumberFormatException e) {
					return MsgFlowStrings.IntegerPropertyEditor_errorOnFormat;
				}
				return null;
			}
		});
	}

	/** The typed number; null while the text is not a whole number (the table then keeps the cell). */
	protected Object doGetValue() {
		String text = ((String) super.doGetValue()).trim();
		if (text.startsWith("+")) //$NON-NLS-1$
			text = text.substring(1);
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	protected void doSetValue(Object value) {
		super.doSetValue(value == null ? "" : value.toString()); //$NON-NLS-1$
	}
}
