package com.ibm.etools.esb.ui;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Written (no part holds the mediation base plug-in): the message writer the flow plug-ins call,
 * which puts the message into the platform log of the calling bundle.
 */
public class MediationBasePlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.esb.ui"; //$NON-NLS-1$

	public static void writeMsg(int severity, String message, Throwable t) {
		Bundle bundle = FrameworkUtil.getBundle(MediationBasePlugin.class);
		Status status = new Status(severity, bundle != null ? bundle.getSymbolicName() : PLUGIN_ID,
				message != null ? message : String.valueOf(t), t);
		if (bundle != null) {
			ILog log = Platform.getLog(bundle);
			log.log(status);
		} else if (t != null) {
			t.printStackTrace();
		}
	}
}
