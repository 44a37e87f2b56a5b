/*
 * A singleton plugin that reports errors and forwards trace and log output. The error methods all
 * build a Status from the Messages reason text, log it through writeStatus, and return an int. The
 * postError methods also show that status in an ErrorDialog on the UI thread when the workbench is
 * running, or print the text to ConsoleWriter otherwise. The overloads that take a status wrap it
 * in a MultiStatus and fall back to the plain overload when it is null. getProductEdition reports
 * the edition by checking whether one extra plugin is registered.
 */
package com.ibm.etools.mft.util;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;

/**
 * Plugin for the utility project.
 */
public class UtilityPlugin extends MFTAbstractUIPlugin {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set by the constructor; getInstance looks it up by PLUGIN_ID only while it is still null.
	 */
	private static UtilityPlugin instance;

	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.util"; //$NON-NLS-1$


	private Logger commonLoggingLogger;
	private Level preferencePageLevel = null;

	/**
	 * Get the singleton instance of the plugin
	 *
	 * @return singleton instance
	 */
	public static final UtilityPlugin getInstance() {
	    if (instance == null) {
		// This lookup runs only if the constructor has not yet run; the cast assumes the plugin
		// registered under PLUGIN_ID is this class, and the result stays null if the platform
		// returns no plugin.
		instance = (UtilityPlugin) getInstance(PLUGIN_ID);
	    }
	    return instance;
	}

	/**
	 * Get the edition of the product installed.
	 *
	 * @return Product edition - 1 for the basic edition,
	 *                           2 for the extended edition
	 */
	public static final int getProductEdition() {
		IPluginDescriptor desc = null;
		// The edition depends only on whether a descriptor is registered for this id: a non-null
		// descriptor gives 2, a missing one gives 1.
		desc = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.mft.ibmnodes"); //$NON-NLS-1$
		if (desc != null) {
			// The extended nodes plugin is available. Return the extended edition
			return 2;
		}
		return 1;
	}



	/**
	 * Constructor for Plugin.
	 */
	public UtilityPlugin(IPluginDescriptor desc) {
		super(desc);
		// Publishing the instance here lets the static getInstance return it without a platform
		// lookup.
		instance = this;
	}


	/////////////////////////////////////////////////////////////////////////
	////////////////////  MESSAGE METHODS  ////////////////////////

	/**
	 * Log an error message
	 */
	public void logError(int messageNumber, Object[] substitutionParms, Object[] reasonParms, Throwable ex) {
		Messages.getInstance().getSituation(messageNumber, substitutionParms);
		String reason = Messages.getInstance().getReason(messageNumber,reasonParms);
		IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.sfm.mft.util",messageNumber,reason,ex); //$NON-NLS-1$
		writeStatus(status);
	}


	/**
	 * Log an error message, with a status
	 */
	public void logError(int messageNumber, Object[] substitutionParms, Object[] reasonParms, Throwable ex, IStatus status) {
		// A null status goes to the simpler overload, so the MultiStatus is never built around a
		// null child.
		if (status == null) {
			logError(messageNumber, substitutionParms, reasonParms, ex);
		}
		else {
			Messages.getInstance().getSituation(messageNumber, substitutionParms);
			String reason = Messages.getInstance().getReason(messageNumber,reasonParms);
			// The supplied status becomes a child, so the logged entry carries both this message's
			// reason and the caller's detail.
			MultiStatus multiStatus = new MultiStatus("com.ibm.etools.sfm.mft.util",messageNumber, //$NON-NLS-1$
				   new IStatus[] {status},reason,ex);
			multiStatus.merge(status);
			writeStatus(multiStatus);
		}
	}


	/**
	 * Open an Error-Message Dialog
	 */
	public int postError(int messageNumber, String dialogTitle, Object[] substitutionParms, Object[] reasonParms, Throwable ex) {

		// A one-element array lets the anonymous Runnable store the dialog result; it stays 0 when
		// no dialog is opened, as in the console branch.
		final int[] rc = new int[1];
		String situation = Messages.getInstance().getSituation(messageNumber, substitutionParms);
		String reason = Messages.getInstance().getReason(messageNumber,reasonParms);
		final IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.sfm.mft.util",messageNumber,reason,ex); //$NON-NLS-1$
		writeStatus(status);
		if (PlatformUI.isWorkbenchRunning()) {
		  final String title = dialogTitle;
		  final String summary = situation;
		  // syncExec blocks until the dialog closes on the UI thread, so rc[0] holds the dialog's
		  // return code by the time it is read below.
		  Display.getDefault().syncExec(new Runnable() {
			public void run() {
			  rc[0] = ErrorDialog.openError(getShell(),title,summary,status);
			}
		  });
		}
		else { // running without workbench, so issue message to the console
		  // Without a workbench, only the situation and the reason text reach the console; the
		  // status has already been logged above.
		  ConsoleWriter.out.println(situation);
		  ConsoleWriter.out.println(reason);
      		  ConsoleWriter.out.println("\n"); //$NON-NLS-1$
		}
		return rc[0];
	}


	/**
	 * Open an Error-Message Dialog, with status
	 */
	public int postError(int messageNumber, String dialogTitle, Object[] substitutionParms, Object[] reasonParms, Throwable ex, IStatus status) {
		// This works like the simpler overload, except that the dialog and the console output also
		// show the caller's status.
		int rc[] = new int[1];
		if (status == null) {
			rc[0] = postError(messageNumber, dialogTitle, substitutionParms, reasonParms, ex);
		}
		else {
		  String situation = Messages.getInstance().getSituation(messageNumber, substitutionParms);
		  String reason = Messages.getInstance().getReason(messageNumber,reasonParms);
		  final MultiStatus multiStatus = new MultiStatus("com.ibm.etools.sfm.mft.util",messageNumber, //$NON-NLS-1$
				   new IStatus[] {status},reason,ex);
		  multiStatus.merge(status);
		  writeStatus(multiStatus);
		  // The status is logged before this check, so it is recorded whether or not a dialog can
		  // be shown.
		  if (PlatformUI.isWorkbenchRunning()) {
			  final String title = dialogTitle;
			  final String summary = situation;
			  Display.getDefault().syncExec(new Runnable() {
				public void run() {
				  rc[0] = ErrorDialog.openError(getShell(),title,summary,multiStatus);
				}
			  });
		  }
		  else { // running without workbench, so issue message to the console
			ConsoleWriter.out.println(situation);
			ConsoleWriter.out.println(reason);
			ConsoleWriter.out.println();
			// In console mode the caller's status message is printed after the reason, because
			// there is no dialog to show its details.
			ConsoleWriter.out.println(status.getMessage());
		  }
		}
		return rc[0];
	}


	public void start(BundleContext context) throws Exception {
		// The superclass start runs first, so the plugin framework is initialised before any setup
		// of this class.
		super.start(context);
		initializeLoggingCapability();
	}


	private void initializeLoggingCapability() {
		

	}

	//////////////////////////////////////
	// trace and log methods

	public static void writeTrace(int severity, String msg, Throwable t) {
		Trace.trace(msg,"com.ibm.etools.sfm.mft.util",severity,msg,t); //$NON-NLS-1$ 
	}

	public static void writeTrace(Object obj, int level, String message) {
		Trace.trace(obj,"com.ibm.etools.sfm.mft.uri",level,message); //$NON-NLS-1$
	}

	public static void writeTrace(Object obj, int level, String message, Throwable t) {
		Trace.trace(obj,"com.ibm.etools.sfm.mft.uri",level,message,t); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg) {
		LogUtil.log(severity,msg,"com.ibm.etools.sfm.mft.uri"); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg, int bundleID) {
		LogUtil.log(severity,msg,bundleID,"com.ibm.etools.sfm.mft.uri"); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg, Throwable t) {
		LogUtil.log(severity,msg,"com.ibm.etools.sfm.mft.uri",t); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg, int bundleID, Throwable t) {
		LogUtil.log(severity,msg,bundleID,"com.ibm.etools.sfm.mft.uri",t); //$NON-NLS-1$
	}	

	/**
	 * Each logError and postError path sends its status through this one method to LogUtil.
	 */
	public static void writeStatus(IStatus status) {
		LogUtil.log(status);
	}
}
