/*
 * Returns an empty marquee element as this palette action's node source markup, with no attributes
 * set.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Marquee palette item action.
 */
public class MarqueeAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<marquee></marquee>"; //$NON-NLS-1$
	}
}
