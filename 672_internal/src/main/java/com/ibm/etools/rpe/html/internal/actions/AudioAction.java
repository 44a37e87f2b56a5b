/*
 * Returns an audio element with the controls attribute set, and no source given.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class AudioAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<audio controls></audio>"; //$NON-NLS-1$
	}
}
