package com.ibm.etools.j2ee.migration.plugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class J2EEMigrationPlugin extends Plugin {

	/**
	 * The plug-in identifier
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.j2ee.migration"; //$NON-NLS-1$

	/**
	 * The singleton instance of this plug-in
	 */
	private static J2EEMigrationPlugin plugin;

	/**
	 * The constructor.  this should only be called by the Eclipse
	 * plugin manager
	 */
	public J2EEMigrationPlugin() {
		// The static field is set here instead of in start, so getDefault returns this instance as
		// soon as the framework constructs it.
		plugin = this;
	}

	/**
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);	
	}

	/**
	 * @see Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Do the regular Plugin processing attached to stopping
		plugin = null;
		// The singleton is cleared before super.stop, so getDefault returns null while and after
		// the bundle stops.
		super.stop(context);
	}

	/**
	 * @return the singleton instance of this plug-in
	 */
	static public J2EEMigrationPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * @param severity the status severity: {@link IStatus#OK}, {@link IStatus#ERROR}, {@link IStatus#INFO},
	 *            {@link IStatus#WARNING}, or {@link IStatus#CANCEL}
	 * @param message a human-readable message, localized to the current locale
	 * @param exception a low-level exception, or <code>null</code> if not applicable
	 * @return the newly created status
	 */
	public static IStatus createStatus(int severity, String message, Throwable exception) {
		return new Status(severity, PLUGIN_ID, message, exception);
	}

	/**
	 * @param severity the status severity: {@link IStatus#OK}, {@link IStatus#ERROR}, {@link IStatus#INFO},
	 *            {@link IStatus#WARNING}, or {@link IStatus#CANCEL}
	 * @param message a human-readable message, localized to the current locale
	 * @return the newly created status
	 */
	public static IStatus createStatus(int severity, String message) {
		return createStatus(severity, message, null);
	}
	
	public static void logWarning(String message) {

		// The log is looked up through the bundle with PLUGIN_ID rather than getDefault, so the
		// static log methods do not depend on the singleton field.
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		Platform.getLog(bundle).log(createStatus(Status.WARNING, message));
	}
	
	public static void logError(Throwable exception) {

		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		// The exception message becomes the status message and may be null; a null exception
		// throws NullPointerException here.
		Platform.getLog(bundle).log(createStatus(IStatus.ERROR, exception.getMessage(), exception));
	}	
	
	public static void logError(CoreException exception) {

		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		// The exception's own status is logged unchanged, so its plug-in id and severity are kept
		// instead of being replaced with this plug-in's.
		Platform.getLog(bundle).log(exception.getStatus());
	}
	
	public static void logInfo(String message) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		Platform.getLog(bundle).log(createStatus(Status.INFO, message));
	}
	
	public static void logError(String message) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		Platform.getLog(bundle).log(createStatus(Status.ERROR, message));
	}

	/** EAR projects mapped to their module/utility maps, as UtilityProjectPropertyTester last scanned them; null until a scan. */
	private java.util.HashMap moduleMaps;
	/** Names of the projects the last scan found to be utility (or web library) projects. */
	private java.util.HashSet utilityMaps;

	public java.util.HashMap getModuleMaps() {
		return moduleMaps;
	}

	public void setModuleMaps(java.util.HashMap moduleMaps) {
		this.moduleMaps = moduleMaps;
	}

	public java.util.HashSet getUtilityMaps() {
		return utilityMaps;
	}

	public void setUtilityMaps(java.util.HashSet utilityMaps) {
		this.utilityMaps = utilityMaps;
	}
}
