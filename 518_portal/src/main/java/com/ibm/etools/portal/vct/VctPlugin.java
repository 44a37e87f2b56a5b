/*
 * Plugin activator for the visual custom tag bundle. The constructor stores the instance in a
 * static field that getDefault returns, and start requests a license after the superclass has
 * started. log writes to the plugin log: it passes IStatus values through unchanged and wraps any
 * other object in a warning status tagged with the bundle's symbolic name.
 */
package com.ibm.etools.portal.vct;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class VctPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.ibm.etools.portal.vct";

	private static VctPlugin plugin;

	public static final String PREFER_JSPCOMMENT_PREFERENCE = "preferjspcomment";
	
	/**
	 * The constructor.
	 */
	public VctPlugin() {
		// The static field is set only here, so getDefault returns null until the framework
		// constructs the plugin.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static VctPlugin getDefault() {
		return plugin;
	}

    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The request runs after super.start, once the base plugin state is initialized.
        LicenseCheck.requestLicense(this, "com.ibm.etools.portal.feature", "7.5.0");
    }
    
	public void log(Object logEntry) { 
		if (logEntry instanceof IStatus) { 
			IStatus status = (IStatus)logEntry;
			getLog().log(status);
		} 
		else { 
			// A null entry becomes an exception with a localized message and a filled-in stack
			// trace, so it then takes the Throwable branch below.
			if (logEntry == null) { 
				logEntry =
					new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace(); //$NON-NLS-1$
				}
 
				if (logEntry instanceof Throwable) {  
					Throwable throwable = (Throwable)logEntry;
					String message = throwable.getMessage();
					// A throwable without a message is logged with empty text, and the throwable
					// itself stays attached to the status.
					if (message == null) {
						message = ""; //$NON-NLS-1$
					}
					getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, message, throwable));
				}
				else { 
					// Any other object is logged by its toString text, with no exception attached.
					getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, logEntry.toString(), null));
				}
			}
		} 
}
