package com.ibm.etools.terminal.common;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A read-only combo box cell editor offering "true" and "false"; its value is the Integer index of
 * the choice (0 true, 1 false).
 */
public class TrueFalseComboBoxCellEditor extends ComboBoxCellEditor {
	public static final String[] ITEMS = { "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$

	public TrueFalseComboBoxCellEditor(Composite parent) {
		super(parent, ITEMS, SWT.READ_ONLY);
	}
}
