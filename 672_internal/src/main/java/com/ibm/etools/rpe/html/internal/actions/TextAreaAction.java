/*
 * Returns an empty textarea element as this palette action's node source markup, with no size
 * attributes.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * TextArea palette item action.
 */
public class TextAreaAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<textarea></textarea>"; //$NON-NLS-1$
	}
}
