package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;

/**
 * One-line message area of the CSS dialogs' button bars: shows an error message with the error
 * icon, and is blank once the error is cleared.
 */
public class CSSMessageLine extends CLabel {

	public CSSMessageLine(Composite parent) {
		super(parent, SWT.LEFT);
	}

	public void setErrorMessage(String message) {
		boolean none = message == null || message.length() == 0;
		setImage(none ? null : Dialog.getImage(Dialog.DLG_IMG_MESSAGE_ERROR));
		setText(none ? "" : message); //$NON-NLS-1$
		getParent().layout(true);
	}

	public void clearErrorMessage() {
		setErrorMessage(null);
	}
}
