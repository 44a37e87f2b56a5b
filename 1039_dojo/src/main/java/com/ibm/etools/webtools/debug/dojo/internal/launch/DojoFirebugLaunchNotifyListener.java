package com.ibm.etools.webtools.debug.dojo.internal.launch;

import com.ibm.etools.webtools.debug.launch.ILaunchNotifyListener;

/**
 * Receives notification of the launch of a JavaScript debug session;
 * currently takes no action.
 */

public class DojoFirebugLaunchNotifyListener implements ILaunchNotifyListener {

	/**
	 * Every launch mode is accepted and ignored, so nothing needs to run when a session starts.
	 */
	public void notifyLaunch(String mode) {
	}

}
