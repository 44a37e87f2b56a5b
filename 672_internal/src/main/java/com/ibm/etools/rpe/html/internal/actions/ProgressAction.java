/*
 * Returns an empty progress element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class ProgressAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<progress></progress>"; //$NON-NLS-1$
	}
}
