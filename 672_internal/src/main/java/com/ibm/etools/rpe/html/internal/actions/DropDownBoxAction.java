package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Drop down box palette item action.
 */
public class DropDownBoxAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// One empty option is marked selected so the drop-down has an initial choice.
		return "<select>\n" + //$NON-NLS-1$
			   "<option selected></option>" + //$NON-NLS-1$
			   "</select>"; //$NON-NLS-1$
	}
}
