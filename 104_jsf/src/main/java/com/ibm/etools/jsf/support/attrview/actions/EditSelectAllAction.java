/*
 * Selects all text in the focused Text control and disables itself when any other kind of control
 * has focus.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * EditSelectAllAction
 */
public class EditSelectAllAction extends EditAction {
	/**
	 * Construct a selectAll action
	 */
	public EditSelectAllAction(FocusPageProvider focusPageProvider) {
		super("Select All", focusPageProvider); //$NON-NLS-1$
	}
	/**
	 */
	public void run() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			((Text) control).selectAll();			
		}
	}
	/**
	 */
	public void update() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			// Any focused Text control enables the action, whether it is read-only or empty, since
			// selecting changes no content.
			setEnabled(true);			
		}
		else {
			setEnabled(false);
		}
	}
}
