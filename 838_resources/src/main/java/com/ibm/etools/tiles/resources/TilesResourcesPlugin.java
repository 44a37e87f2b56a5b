package com.ibm.etools.tiles.resources;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plugin class. Supports logging methods.
 */
public class TilesResourcesPlugin extends AbstractUIPlugin {

	// The shared instance.
	private static TilesResourcesPlugin plugin;

	/**
	 * The constructor.
	 */
	public TilesResourcesPlugin() {
		super();
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The license request comes after super.start so that the plug-in is fully started when it
		// is passed in.
		LicenseCheck.requestLicense(this, "com.ibm.etools.tiles.feature", //$NON-NLS-1$
				"7.0.0"); //$NON-NLS-1$
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getDefault returns null, so callers must not rely on the shared instance
		// outside the active period.
		plugin = null;
	}

	/**
	 * This method will <code>log</code> the <code>message</code> as an error.
	 * 
	 * @param msg
	 */
	public void logError(String msg) {
		// The bundle's symbolic name is the plug-in id, and no exception is attached.
		getLog().log(
				new Status(IStatus.ERROR, getBundle().getSymbolicName(),
						IStatus.ERROR, msg, null));
	}

	/**
	 * Returns the shared instance.
	 */
	public static TilesResourcesPlugin getDefault() {
		return plugin;
	}

}
