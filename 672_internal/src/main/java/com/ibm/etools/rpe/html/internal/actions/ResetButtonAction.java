package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Reset button palette item action.
 */
public class ResetButtonAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// Returns a reset input with an explicit end tag.
		return "<input type=\"reset\"></input>"; //$NON-NLS-1$
	}
}
