/*
 * Text cell editor whose correctness check runs the validator only after the value has been
 * edited, and treats both a null and an empty error message as valid.
 */
package com.ibm.etools.terminal.screen;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

public class ScreenCellEditor extends TextCellEditor {
	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005"
			+ " All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ " duplication or disclosure restricted by GSA ADP Schedule Contract"
			+ " with IBM Corp.";
	public ScreenCellEditor(Composite parent, ICellEditorValidator validator) {
		this(parent);
		setValidator(validator);
	}
	public ScreenCellEditor(Composite parent) {
		super(parent);
	}
	protected boolean isCorrect(Object value) {
		// Clearing first keeps an earlier error from surviving when the editor is clean or has no
		// validator.
		setErrorMessage(null);
		// if no validator just return true
		if (getValidator() == null) return true;
		// if still clean just return true
		if (isDirty()) {
			setErrorMessage(getValidator().isValid(value));
		}
		return (getErrorMessage()==null) ? true : getErrorMessage().equals("") ? true : false;
	}
}
