/*
 * Receives launch notifications carrying a mode string and ignores them, taking no action.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.internal.launch;

import com.ibm.etools.webtools.debug.launch.ILaunchNotifyListener;

public class JSDILaunchNotifyListener implements ILaunchNotifyListener {

	public JSDILaunchNotifyListener() {
		super();
	}

	public void notifyLaunch(String mode) {
	}
}
