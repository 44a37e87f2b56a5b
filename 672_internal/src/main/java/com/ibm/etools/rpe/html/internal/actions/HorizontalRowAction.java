/*
 * Returns a self-closing horizontal rule element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class HorizontalRowAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<hr />"; //$NON-NLS-1$
	}
}
