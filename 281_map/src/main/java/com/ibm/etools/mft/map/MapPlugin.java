package com.ibm.etools.mft.map;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class for the map bundle; it keeps a single shared instance, sets the debug options when
 * the bundle starts and offers static helpers that build statuses and write them to the bundle
 * log.
 */
public class MapPlugin extends Plugin {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.mft.map"; //$NON-NLS-1$
	
	//The shared instance.
	private static MapPlugin plugin;

	/**
	 * The constructor.
	 */
	public MapPlugin() {
		super();
		// The last instance constructed becomes the shared one returned by getDefault().
		plugin = this;
	}
		
	/**
	 * This method is called upon plug-in activation.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Options are read only after super.start, so the debug flags keep their false defaults
		// until the bundle is active.
		Options.initOptions(this);
	}

	public void println(String message) {
		if (Options.DEBUG) {
			if (message != null) {
				System.out.println(message);
			}
		}
	}
	
	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getDefault() returns null, so the static log helpers throw a
		// NullPointerException if called then.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static final MapPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * A convenience method to log status to this plugin's log, without having to 
	 * manipulate the plugin object directly.
	 * 
	 * @param status  the status to be logged.
	 */
	public static void log( IStatus status ){
		getDefault().getLog().log( status );
	}

	public static void log( String message, Exception e ) {
		log (new Status( IStatus.ERROR, PLUGIN_ID, 0, message, e ));
	}
    
	/**
	 * Logs the specified exception with the given message, marking as an internal error 
	 */
	public static void logError( Throwable exception, String message )
	{
		getDefault().getLog().log( new Status( IStatus.ERROR, PLUGIN_ID, 0, message, exception ) );
	}

	public static void logError( IStatus status ){
		getDefault().getLog().log( status );
	}	
	
	/**
	 * Logs the specified exception, marking as an error 
	 */
	public static void log( Throwable exception )
	{
		// The severity IStatus.ERROR is also passed as the status code here, unlike the other
		// helpers, which use 0. A null localized message becomes an empty string.
		logError( new Status( IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
		                       exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : "", exception ) ); //$NON-NLS-1$
	}
	
	/**
	 * Logs the specified exception with the given message, marking as a warning
	 */
	public static void logWarning( Throwable exception, String message ) {
		getDefault().getLog().log( new Status( IStatus.WARNING, PLUGIN_ID, 0, message, exception ) );
	}

	/**
	 * 
	 * returns true if the MultiStatus contains at least one OK
	 * 
	 * @return true if the MultiStatus contains at least one OK
	 */
	public static boolean containsOKStatus(MultiStatus status) {
		// A null status, or one with no children, counts as having no OK child.
		if (status == null) return false;
		IStatus[] allStatuses = status.getChildren();
		if (allStatuses == null) return false;
		for (int i=0; i<allStatuses.length; i++) {
			if (allStatuses[i].getSeverity() == IStatus.OK) return true;
		}
		return false;
	}
	
	/**
	 * 
	 * extract the highest severity status from the multi status:
	 * 
	 *  1 - error 
	 *  2 - warning 
	 *  3 - information
	 * 	4 - ok
	 * 
	 * @param status
	 * 
	 * @return the first status that matches one of the priorities as specified above
	 */
	public static IStatus extractPriorityStatus(MultiStatus status) {
		// Children are grouped by severity; a CANCEL child falls into no list and is never
		// returned.
		List errorList = new ArrayList();
		List warningList = new ArrayList();
		List infoList = new ArrayList();
		List okList = new ArrayList();
		if (status != null) {
			IStatus[] allStatuses = status.getChildren();
			if (allStatuses != null) {
				for (int i=0; i<allStatuses.length; i++) {
					IStatus nextStatus = allStatuses[i];
					if (nextStatus.getSeverity() == IStatus.ERROR) {
						errorList.add(nextStatus);
					}
					else if (nextStatus.getSeverity() == IStatus.WARNING) {
						warningList.add(nextStatus);
					}
					else if (nextStatus.getSeverity() == IStatus.INFO) {
						infoList.add(nextStatus);
					}
					else if (nextStatus.getSeverity() == IStatus.OK) {
						okList.add(nextStatus);
					}
				}
			}
		}
		
		// Within the highest severity present, the first child in order wins; for example,
		// children (WARNING a, ERROR b, ERROR c) give b.
		if (!errorList.isEmpty()) {
			return (IStatus)errorList.get(0);
		}
		else if (!warningList.isEmpty()) {
			return (IStatus)warningList.get(0);
		}
		else if (!infoList.isEmpty()) {
			return (IStatus)infoList.get(0);
		}
		else if (!okList.isEmpty()) {
			return (IStatus)okList.get(0);
		}
		// With no matching children, the result is a fresh OK status with an empty message rather
		// than null.
		return createOkStatus("");
	}

	public static IStatus createOkStatus(String message) {
		return createOkStatus(message, 0);
	}

	public static IStatus createOkStatus(String message, int code) {
		return createStatus(message, IStatus.OK, code, null);
	}

	public static IStatus createErrorStatus(String message, Throwable t) {
		return createErrorStatus(message, IStatus.ERROR, t);
	}

	public static IStatus createErrorStatus(String message, int code, Throwable t) {
		return createStatus(message, IStatus.ERROR, code, t);
	}

	public static IStatus createStatus(String message, int severity, int code, Throwable t) {
		// A null message becomes an empty string, so callers may pass null.
		if (message == null) message = ""; //$NON-NLS-1$
		return new Status(severity, PLUGIN_ID, code, message, t);
	}
		
	public static IStatus createWarningStatus(String message, Exception ex) {
		return createWarningStatus(message, IStatus.WARNING, ex);
	}

	public static IStatus createWarningStatus(String message, int code, Throwable t) {
		return createStatus(message, IStatus.WARNING, code, t);
	}

	public static IStatus createInfoStatus(String message) {
		return createInfoStatus(message, 0);
	}

	public static IStatus createInfoStatus(String message, int code) {
		// This builds a status with OK severity, not INFO, so extractPriorityStatus sorts it with
		// the OK statuses.
		return createStatus(message, IStatus.OK, code, null);
	}

	public static MultiStatus createMultiStatus(String message) {
		if (message == null) message = ""; //$NON-NLS-1$
		return new MultiStatus(PLUGIN_ID, 0, message, null);
	}

	public static MultiStatus createMultiStatus(IStatus[] statusArr, String message) {
		if (message == null) message = ""; //$NON-NLS-1$
		return new MultiStatus(PLUGIN_ID, 0, statusArr, message, null);
	}
}
