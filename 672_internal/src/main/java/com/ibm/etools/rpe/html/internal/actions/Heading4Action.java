/*
 * Returns an empty level-four heading element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class Heading4Action extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<h4></h4>"; //$NON-NLS-1$
	}
}
