/*
 * Acts as the plug-in entry point: the constructor stores itself in a static field that getDefault
 * reads, start requests a license for the portal feature after the superclass starts, and log
 * writes entries to the bundle's log. IStatus entries are logged as they are; every other entry,
 * including null, becomes a WARNING status tagged with the bundle's symbolic name.
 */
package com.ibm.etools.portal.themeskin;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class ThemeSkinPlugin extends AbstractUIPlugin {

	private static ThemeSkinPlugin plugin;

	public ThemeSkinPlugin() {
		super();
		// Until a constructor has run, getDefault returns null; each later construction replaces
		// the stored instance.
		plugin = this;
	}

	/**
	 * Returns the singleton instance of the theme skin plugin.
	 * 
	 * @return the singleton instance.
	 */
	public static ThemeSkinPlugin getDefault() {
		return plugin;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		LicenseCheck.requestLicense(this, "com.ibm.etools.portal.feature", "7.5.0"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public void log(Object logEntry) {
		if (logEntry instanceof IStatus) {
			IStatus status = (IStatus) logEntry;
			getLog().log(status);
		} else {
			// Anything other than a status is logged as a warning.
			if (logEntry == null) {
				// fillInStackTrace records the stack at this log call, so the warning shows where
				// the null was passed in.
				logEntry = new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace(); //$NON-NLS-1$
			}
			if (logEntry instanceof Throwable) {
				Throwable throwable = (Throwable) logEntry;
				String message = throwable.getMessage();
				if (message == null) {
					message = ""; //$NON-NLS-1$
				}

				getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, message, throwable));
			} else {
				getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0,
						logEntry.toString(), null));
			}
		}
	}
}
