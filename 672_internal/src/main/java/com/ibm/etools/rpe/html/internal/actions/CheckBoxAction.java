/*
 * Returns an input element of type checkbox, written with an explicit closing tag, as the node
 * source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Checkbox palette item action.
 */
public class CheckBoxAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<input type=\"checkbox\"></input>"; //$NON-NLS-1$
	}

}
