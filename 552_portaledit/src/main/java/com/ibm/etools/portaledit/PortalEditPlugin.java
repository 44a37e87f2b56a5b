package com.ibm.etools.portaledit;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class PortalEditPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portaledit";

	//The shared instance.
	private static PortalEditPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public PortalEditPlugin() {
		super();
		// getDefault returns null until the framework has constructed this plug-in.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static PortalEditPlugin getDefault() {
		return plugin;
	}
	

	/**
	 * @return URL any subsequent path is relative to the root of the bundle
	 */
	public URL getBaseURL() {
		return getBundle().getEntry("/");
	}


	/**
	 * This method is called upon plug-in activation
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// Runs only after super.start has finished, so the bundle is already active here; if this
		// call throws, start fails and the plug-in does not activate.
		LicenseCheck.requestLicense(this, "com.ibm.etools.portal.feature", "7.5.0");
	}
	
	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}


}
