/*
 * Returns an empty section element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class SectionAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<section></section>"; //$NON-NLS-1$
	}
}
