/*
 * Copies the selected text of the focused Text control. Any other kind of control is ignored by
 * run and disables the action in update.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * EditCopyAction
 */
public class EditCopyAction extends EditAction {
	/**
	 * Construct with the focus page provider
	 */
	public EditCopyAction(FocusPageProvider focusPageProvider) {
		super("Copy",  focusPageProvider); //$NON-NLS-1$
	}
	/**
	 */
	public void run() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			((Text) control).copy();
		}
	}
	/**
	 */
	public void update() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			// The action is enabled only while some text is selected, so copying an empty
			// selection is never offered. There is no read-only check, so a read-only field still
			// allows copy.
			setEnabled(((Text) control).getSelectionCount() > 0);			
		}
		else {
			setEnabled(false);
		}
	}
}
