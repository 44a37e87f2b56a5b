/*
 * Returns an empty level-five heading element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class Heading5Action extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<h5></h5>"; //$NON-NLS-1$
	}
}
