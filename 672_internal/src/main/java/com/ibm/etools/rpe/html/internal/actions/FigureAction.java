/*
 * Returns an empty figure element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class FigureAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<figure></figure>"; //$NON-NLS-1$
	}
}
