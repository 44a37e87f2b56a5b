/*
 * Returns an empty header element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class HeaderAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<header></header>"; //$NON-NLS-1$
	}
}
