/*
 * Returns an empty level-two heading element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class Heading2Action extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<h2></h2>"; //$NON-NLS-1$
	}
}
