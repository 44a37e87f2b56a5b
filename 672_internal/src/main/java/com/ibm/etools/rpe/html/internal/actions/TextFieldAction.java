/*
 * Returns an input element of type text with an explicit closing tag, as the text field node
 * source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * TextField palette item action.
 */
public class TextFieldAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<input type=\"text\"></input>"; //$NON-NLS-1$
	}
}
