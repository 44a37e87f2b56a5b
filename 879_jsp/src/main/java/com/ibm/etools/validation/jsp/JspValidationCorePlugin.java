/*
 * Eclipse UI plugin activator that exposes its constructed instance through a static field. Debug
 * uses getDefault to reach the plugin's log, debugging flag and bundle name. It writes ERROR
 * statuses to the plugin log, sets default values for the precompilation enable and debug
 * preferences, and requests a license when the bundle starts.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class JspValidationCorePlugin extends AbstractUIPlugin {

	private static JspValidationCorePlugin fJspValidationCorePlugin;

	private static final String JSP_VALIDATION_CORE_ID = "com.ibm.etools.webtools.validation.jsp.core"; //$NON-NLS-1$


	public JspValidationCorePlugin() {
		super();
		// Both static getters return null until this assignment has run.
		fJspValidationCorePlugin = this;
		getPreferenceStore();
	}


	/**
	 * @return the plugin instance
	 */
	public static JspValidationCorePlugin getJspValidationCorePlugin() {
		return fJspValidationCorePlugin;
	}

	/**
	 * @return Plugin default
	 */
	public static JspValidationCorePlugin getDefault() {
		return fJspValidationCorePlugin;
	}


	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public ILog getMsgLogger() {
		return getLog();
	}

	public void write(Throwable t) {
		// The throwable goes into the status, so its stack trace is logged; write(Object) logs
		// only the toString text.
		getLog().log(new Status(IStatus.ERROR, JSP_VALIDATION_CORE_ID, 0, t.toString(), t));
	}

	public void write(Object o) {
		getLog().log(new Status(IStatus.ERROR, JSP_VALIDATION_CORE_ID, 0, o.toString(), null));
	}

	protected void initializeDefaultPreferences(IPreferenceStore store) {
		store.setDefault(JspValidationPreferencesUtility.JSP_PRECOMP_ENABLE, JspValidationPreferencesUtility.JSP_PRECOMP_ENABLE_DEFAULT_VALUE);
		store.setDefault(JspValidationPreferencesUtility.JSP_PRECOMP_DEBUG, JspValidationPreferencesUtility.JSP_PRECOMP_DEBUG_DEFAULT_VALUE);
	}
	
	public void start (BundleContext context) throws Exception {
		super.start(context);
		LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.core.feature", "7.0.0");
	}
}
