/*
 * Returns an empty main element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class MainAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<main></main>"; //$NON-NLS-1$
	}
}
