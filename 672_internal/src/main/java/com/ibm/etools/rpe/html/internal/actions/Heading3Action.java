/*
 * Returns an empty level-three heading element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class Heading3Action extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<h3></h3>"; //$NON-NLS-1$
	}
}
