package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Submit button palette item action.
 */
public class SubmitButtonAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// Returns a submit input with an explicit end tag.
		return "<input type=\"submit\"></input>"; //$NON-NLS-1$
	}
}
