/*
 * Returns an input element of type radio with an explicit closing tag, and no name or value set.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Radiobutton palette item action.
 */
public class RadioButtonAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<input type=\"radio\"></input>"; //$NON-NLS-1$
	}
}
