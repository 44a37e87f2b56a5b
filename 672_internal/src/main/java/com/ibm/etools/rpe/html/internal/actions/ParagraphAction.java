/*
 * Returns an empty paragraph element as this palette action's node source markup, with no
 * attributes.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Paragraph palette item action.
 */
public class ParagraphAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<p></p>"; //$NON-NLS-1$
	}
}
