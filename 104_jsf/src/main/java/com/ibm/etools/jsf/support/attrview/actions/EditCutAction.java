/*
 * Cuts the selected text of the focused Text control and does nothing for any other kind of
 * control.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * EditCutAction
 */
public class EditCutAction extends EditAction {
	/**
	 * Construct a cut action
	 */
	public EditCutAction(FocusPageProvider focusPageProvider) {
		super("Cut", focusPageProvider); //$NON-NLS-1$
	}
	/**
	 */
	public void run() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			((Text) control).cut();
		}
	}
	/**
	 */
	public void update() {
		Control control = getFocusControl();
		if (control instanceof Text) {
			// Cut removes text, so unlike copy it also requires that the field lacks the
			// SWT.READ_ONLY style bit. It still needs a non-empty selection as well.
			setEnabled((control.getStyle() & SWT.READ_ONLY) == 0 && ((Text) control).getSelectionCount() > 0);			
		}
		else {
			setEnabled(false);
		}
	}
}
