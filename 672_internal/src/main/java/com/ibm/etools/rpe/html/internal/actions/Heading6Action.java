/*
 * Returns an empty level-six heading element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class Heading6Action extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<h6></h6>"; //$NON-NLS-1$
	}
}
