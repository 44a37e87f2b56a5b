/*
 * Returns a button element with type button, so it does not default to submitting a form.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Button palette item action.
 */
public class ButtonAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<button type=\"button\"></button>"; //$NON-NLS-1$
	}
}
