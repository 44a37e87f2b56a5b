/*
 * Returns an empty fieldset element, with no legend, as the group box node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * GroupBox palette item action.
 */
public class GroupBoxAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<fieldset></fieldset>"; //$NON-NLS-1$
	}
}
