/*
 * Returns an empty script element with type text/javascript, as the markup for the script palette
 * item.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * script palette item action.
 */
public class ScriptAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		return "<script type=\"text/javascript\"></script>"; //$NON-NLS-1$
	}
}
