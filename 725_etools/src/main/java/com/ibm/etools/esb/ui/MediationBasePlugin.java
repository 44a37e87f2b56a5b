package com.ibm.etools.esb.ui;

import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Written (no part holds the mediation base plug-in): the message writer the flow plug-ins call,
 * which puts the message into the platform log of the calling bundle. It is here, with the
 * sequence flow editor that calls it, so that the service flow plug-ins above both see it.
 */
public class MediationBasePlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.esb.ui"; //$NON-NLS-1$

	private static final MediationBasePlugin DEFAULT = new MediationBasePlugin();

	/** The shared instance the sequence flow editor logs its numbered errors through. */
	public static MediationBasePlugin getDefault() {
		return DEFAULT;
	}

	public static void writeMsg(int severity, String message, Throwable t) {
		log(severity, 0, message != null ? message : String.valueOf(t), t);
	}

	/**
	 * Logs error messageNumber of the flow tools' message catalog (the catalog UtilityPlugin
	 * reads): as UtilityPlugin.logError does, the logged status holds the reason text with the
	 * reason inserts, and the message number as its code.
	 */
	public void logError(int messageNumber, Object[] substitutionParms, Object[] reasonParms, Throwable ex) {
		log(IStatus.ERROR, messageNumber, Messages.getInstance().getReason(messageNumber, reasonParms), ex);
	}

	private static void log(int severity, int code, String message, Throwable t) {
		Bundle bundle = FrameworkUtil.getBundle(MediationBasePlugin.class);
		Status status = new Status(severity, bundle != null ? bundle.getSymbolicName() : PLUGIN_ID, code, message, t);
		if (bundle != null) {
			ILog log = Platform.getLog(bundle);
			log.log(status);
		} else if (t != null) {
			t.printStackTrace();
		}
	}
}
