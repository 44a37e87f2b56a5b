/*
 * Returns an empty dialog element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class DialogAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<dialog></dialog>"; //$NON-NLS-1$
	}
}
