/*
 * Lets the framework run a WeblogicLaunchable: supports accepts only that type, init stores it,
 * and launch delegates to it.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableClientDelegate;

import org.eclipse.core.runtime.IStatus;

public class WeblogicLaunchableClientDelegate implements ILaunchableClientDelegate {
	
	public WeblogicLaunchableClientDelegate() {
		super();
	}

	public boolean supports(ILaunchable launchable) {
		Log.trace("launchable: " + launchable);
		return launchable instanceof WeblogicLaunchable;
	}

	public void init(ILaunchable launchable) {
		// The cast assumes supports returned true for this launchable; any other type throws
		// ClassCastException.
		this.launchable_ = (WeblogicLaunchable) launchable;
	}

	/**
	 * Returns null when init was never called, and also when the launchable itself returns null.
	 */
	public IStatus launch() {
		IStatus status = null;
		if (launchable_ != null) {
			status = launchable_.launch();
		}
		return status;
	}

	private WeblogicLaunchable launchable_;
}
