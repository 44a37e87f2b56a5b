/*
 * Pastes clipboard content into the focused Text control, replacing any selection. Any other kind
 * of control is ignored.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * EditPasteAction
 */
public class EditPasteAction extends EditAction {
	/**
	 * Construct a paste action
	 */
	public EditPasteAction(FocusPageProvider focusPageProvider) {
		super("Paste", focusPageProvider); //$NON-NLS-1$
	}
	/**
	 */
	public void run() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			((Text) control).paste();			
		}
	}
	/**
	 */
	public void update() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			// Enablement depends only on whether the field is editable. The clipboard is not
			// checked, so the action stays enabled even when there is nothing to paste.
			setEnabled((control.getStyle() & SWT.READ_ONLY) == 0);			
		}
		else {
			setEnabled(false);
		}
	}
}
