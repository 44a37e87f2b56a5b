/*
 * Returns an empty canvas element as this palette action's node source markup, with no size
 * attributes.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Canvas palette item action.
 */
public class CanvasAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<canvas></canvas>"; //$NON-NLS-1$
	}
}
