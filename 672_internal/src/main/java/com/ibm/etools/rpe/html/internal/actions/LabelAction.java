/*
 * Returns an empty label element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class LabelAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<label></label>"; //$NON-NLS-1$
	}
}
