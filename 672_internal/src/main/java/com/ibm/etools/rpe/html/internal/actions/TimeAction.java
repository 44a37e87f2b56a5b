/*
 * Returns an empty time element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class TimeAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<time></time>"; //$NON-NLS-1$
	}
}
