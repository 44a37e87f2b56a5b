package com.ibm.etools.esb.ui;

import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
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

	/**
	 * Logs error messageNumber as logError does and, when the workbench runs, shows it in an error
	 * dialog with the given title and the catalog's situation text (as UtilityPlugin.postError
	 * does). Returns the dialog's return code, 0 when no dialog was shown.
	 */
	public int postError(int messageNumber, String title, Object[] substitutionParms, Object[] reasonParms, Throwable ex) {
		return postError(messageNumber, title, substitutionParms, reasonParms, ex, null);
	}

	/** As above; a non-null status is logged and shown as the child of the error status. */
	public int postError(int messageNumber, String title, Object[] substitutionParms, Object[] reasonParms, Throwable ex, IStatus extraStatus) {
		String situation = Messages.getInstance().getSituation(messageNumber, substitutionParms);
		String reason = Messages.getInstance().getReason(messageNumber, reasonParms);
		Bundle bundle = FrameworkUtil.getBundle(MediationBasePlugin.class);
		String pluginId = bundle != null ? bundle.getSymbolicName() : PLUGIN_ID;
		IStatus status;
		if (extraStatus == null) {
			status = new Status(IStatus.ERROR, pluginId, messageNumber, reason, ex);
		} else {
			MultiStatus multi = new MultiStatus(pluginId, messageNumber, new IStatus[] { extraStatus }, reason, ex);
			multi.merge(extraStatus);
			status = multi;
		}
		if (bundle != null)
			Platform.getLog(bundle).log(status);
		final int[] rc = new int[1];
		if (PlatformUI.isWorkbenchRunning()) {
			final IStatus shown = status;
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					rc[0] = ErrorDialog.openError(window != null ? window.getShell() : null, title, situation, shown);
				}
			});
		} else {
			System.out.println(situation);
			System.out.println(reason);
		}
		return rc[0];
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
