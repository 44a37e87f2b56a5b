package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * List box palette item action.
 */
public class ListBoxAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// size="2" shows two rows, which makes the select render as a list box rather than a
		// drop-down.
		return "<select size=\"2\">\n" + //$NON-NLS-1$
			   "<option selected></option>" + //$NON-NLS-1$
			   "</select>"; //$NON-NLS-1$
	}
}
