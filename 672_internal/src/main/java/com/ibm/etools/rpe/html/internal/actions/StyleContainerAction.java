package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Style Container palette item action.
 */
public class StyleContainerAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// Returns an empty div element, which the palette calls a style container.
		return "<div></div>"; //$NON-NLS-1$
	}
}
