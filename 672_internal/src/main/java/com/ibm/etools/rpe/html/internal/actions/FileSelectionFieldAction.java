package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * File selection field palette item action.
 */
public class FileSelectionFieldAction extends PaletteDOMAction {
	
	protected String getNodeSource() {
		// Returns fixed markup for a file input, with an explicit end tag.
		return "<input type=\"file\"></input>"; //$NON-NLS-1$
	}
}
