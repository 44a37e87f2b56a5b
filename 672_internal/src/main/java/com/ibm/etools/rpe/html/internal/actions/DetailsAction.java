/*
 * Returns an empty details element, with no summary child, as the node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * HTML5 details.
 */
public class DetailsAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<details></details>"; //$NON-NLS-1$
	}
}
