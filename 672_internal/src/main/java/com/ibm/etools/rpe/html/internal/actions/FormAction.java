package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Form palette item action.
 */
public class FormAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// Returns an empty form element with no action or method attributes.
		return "<form></form>"; //$NON-NLS-1$
	}
}
