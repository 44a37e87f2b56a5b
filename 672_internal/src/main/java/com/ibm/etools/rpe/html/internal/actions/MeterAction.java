/*
 * Returns an empty meter element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class MeterAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<meter></meter>"; //$NON-NLS-1$
	}
}
