/*
 * Returns an empty footer element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class FooterAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<footer></footer>"; //$NON-NLS-1$
	}
}
