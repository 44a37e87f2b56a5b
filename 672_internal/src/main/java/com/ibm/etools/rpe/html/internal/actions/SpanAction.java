package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Span palette item action.
 */
public class SpanAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// Returns fixed markup for an empty span element.
		return "<span></span>"; //$NON-NLS-1$
	}
}
