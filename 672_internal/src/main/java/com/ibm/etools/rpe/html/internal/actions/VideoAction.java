/*
 * Returns a video element with the controls attribute set, and no source given.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class VideoAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<video controls></video>"; //$NON-NLS-1$
	}
}
