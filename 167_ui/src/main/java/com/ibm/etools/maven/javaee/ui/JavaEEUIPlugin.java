package com.ibm.etools.maven.javaee.ui;

import com.ibm.etools.maven.javaee.ui.validation.MavenProjectSettingsValidator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class JavaEEUIPlugin extends Plugin {
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.maven.javaee.ui"; //$NON-NLS-1$

	// The shared instance
	private static JavaEEUIPlugin plugin;
	
	public static final String IBM_MAVEN_REPOSITORY_URL = "http://maven-repo.example:8080/archiva/repository/ibm-maven-repo"; //$NON-NLS-1$
	
	/**
	 * The constructor
	 */
	public JavaEEUIPlugin() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is published only after the base class has started, so getDefault()
		// stays null until this point.
		plugin = this;
		// Registers listeners on other plug-ins' instance preference nodes; nothing in stop()
		// removes them.
		addProjectSettingsListeners();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the base stop so debug() sees null and stops logging during shutdown.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static JavaEEUIPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Creates a status.
	 */
	public static IStatus createStatus(int severity, String message, Throwable exception) {
		return new Status(severity, PLUGIN_ID, message, exception);
	}

	/**
	 * Creates a status.
	 */
	public static IStatus createStatus(int severity, String message) {
		return createStatus(severity, message, (Throwable) null);
	}

	/**
	 * Logs an internal error with the specified message.
	 * 
	 * @param message the error message to log
	 */
	public static void logError(String message) {
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR, message));
	}

	/**
	 * Logs an internal error with the specified message and throwable
	 * 
	 * @param message the error message to log
	 * @param t the exception to be logged
	 */
	public static void logError(String message, Throwable t) {
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR, message, t));
	}

	/**
	 * Logs an internal error with the specified message and throwable
	 * 
	 * @param message the error message to log
	 * @param t the exception to be logged
	 */
	public static void logError(String message, CoreException t) {
		// Wraps the core status as a child so both the given message and the original status are
		// logged.
		MultiStatus status = new MultiStatus(PLUGIN_ID, IStatus.ERROR, new IStatus[] { t.getStatus() }, message, t);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(status);
	}

	/**
	 * Logs the specified throwable
	 * 
	 * @param t the exception to be logged
	 */
	public static void logError(Throwable t) {
		// The message comes from the throwable and may be null.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR, t.getMessage(), t));
	}

	/**
	 * Logs the specified throwable
	 *
	 * @param t the exception to be logged
	 */
	public static void logError(CoreException t) {
		// Logs the exception's own status unchanged, so its plug-in id and severity are kept.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(t.getStatus());
	}

	public static void debug(String msg) {
		debug(msg, null);
	}

	public static void debug(String msg, Exception e) {
		// Before start() or after stop() there is no shared instance, and debug output is silently
		// dropped.
		if (getDefault() != null) {
			if (getDefault().isDebugging()) {
				getDefault().getLog().log(
						new Status(IStatus.INFO, getDefault().getBundle()
								.getSymbolicName(), IStatus.OK, msg, e));
			}
		}
	}
	
	public IEclipsePreferences getPreferences() {
		// Instance scope holds workspace-wide values for this plug-in's id.
		return InstanceScope.INSTANCE.getNode(PLUGIN_ID);
	}
	
    private void addProjectSettingsListeners() {
        // One validator instance serves all three preference nodes, so it is notified of changes
        // in any of them.
        MavenProjectSettingsValidator listener = new MavenProjectSettingsValidator();
        String ID;
        // j2ee facet preferences
        ID = J2EEPlugin.getDefault().getPluginID();             
        InstanceScope.INSTANCE.getNode(ID).addPreferenceChangeListener(listener);
        // common facet preferences                          
        ID = "org.eclipse.jst.common.project.facet.core";
        InstanceScope.INSTANCE.getNode(ID).addPreferenceChangeListener(listener); 
        // m2e.wtp
        ID = "org.eclipse.m2e.wtp";
        InstanceScope.INSTANCE.getNode(ID).addPreferenceChangeListener(listener); 
    }
}
