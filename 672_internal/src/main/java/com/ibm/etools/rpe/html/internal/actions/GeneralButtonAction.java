package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * General Button palette item action.
 */
public class GeneralButtonAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// type="button" gives a plain push button with no submit or reset behaviour.
		return "<input type=\"button\"></input>"; //$NON-NLS-1$
	}
}
