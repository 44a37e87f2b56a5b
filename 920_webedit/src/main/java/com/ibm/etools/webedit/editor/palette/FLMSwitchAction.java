package com.ibm.etools.webedit.editor.palette;

import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.eclipse.jface.action.Action;

/**
 * Popup informing about free layout mode
 */
class FLMSwitchAction extends Action {
	/**
	 * Constructor
	 */
	public FLMSwitchAction() {
		super();
	}
	
	/**
	 * Informs about free layout mode unless it is already active.
	 */
	public void run() {
		// The notice is shown only when free layout mode is off, so repeated runs while it is on
		// do nothing.
		if (!FreeLayoutSupportUtil.isFreeLayoutMode()) {
			FreeLayoutSupportUtil.informFreeLayoutMode();
		}
	}
}
