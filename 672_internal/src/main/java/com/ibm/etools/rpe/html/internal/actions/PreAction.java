/*
 * Returns an empty preformatted text element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class PreAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<pre></pre>"; //$NON-NLS-1$
	}

}
