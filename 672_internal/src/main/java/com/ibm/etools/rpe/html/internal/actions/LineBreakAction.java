/*
 * Returns a self-closing line break element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class LineBreakAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<br />"; //$NON-NLS-1$
	} 
}
