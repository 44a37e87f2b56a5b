/*
 * Plugin activator for the SDO runtime bundle. Creating it records the shared instance that every
 * static accessor goes through, and start requests a license once the bundle has started. It also
 * exposes the bundle's install directory as a file-system path and as a URL. The constants give
 * jar and properties-file paths relative to that directory.
 */
package com.ibm.etools.sdo.runtime.internal;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class SDORuntimePlugin extends Plugin {
	
	//The shared instance.
	private static SDORuntimePlugin plugin;	
	public static final String SDO_JDBC_ACCESS_JAR_NAME = "lib/sdo_access_beans.jar";
	public static final String SDO_WEB_JAR_NAME = "lib/sdo_web.jar";	
	
	public static final String SDO_JDBC_ACCESS_6_1_JAR_NAME = "lib/sdo_access_beans_6.1.0.jar";
	public static final String SDO_WEB_6_1_JAR_NAME = "lib/sdo_web_6.1.0.jar";
	
	public static final String SDO_JDBC_RUNTIME_JAR_NAME = "jdbcmediator.jar";
	public static final String SDO_P51_JDBC_ACCESS_JAR_NAME = "lib/sdo_access_beans_p5.1.0.jar";
	public static final String SDO_P51_WEB_JAR_NAME = "lib/sdo_web_p5.1.0.jar";
	public static final String SDO_P51_JDBC_RUNTIME_JAR_NAME = "jdbcmediator.jar";	
	
	
	public final static String WDO_FACTORIES_PROPERTY_FILE_NAME = "lib/wdo_factories.properties";
	
	public static final String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * The constructor.
	 */
	public SDORuntimePlugin() {
		// Static accessors such as getPluginID and getInstallLocation need this assignment, so
		// they fail with NullPointerException if called before the framework constructs the
		// plugin.
		plugin = this;
	}

	public static IPath getInstallLocation() {	
		IPath installPath = null;
		try {
			// FileLocator.find locates the bundle root, and toFileURL turns it into a local file
			// URL. On IOException the stack trace is printed and null is returned, so callers must
			// handle a null path.
			String location = FileLocator.toFileURL(FileLocator.find(getDefault().getBundle(), new Path(""), null)).getPath();
			installPath = new Path(location);		
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return installPath;
	}
	
	// returns the install URL for the SDO plugin
	public static URL getInstallURL() {
		// Unlike getInstallLocation, this returns the bundle's own entry URL, which need not be a
		// file URL.
		return getDefault().getBundle().getEntry("/");
	}

	/**
	 * Returns the shared instance.
	 */
	public static SDORuntimePlugin getDefault() {
		return plugin;
	}
	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Runs after super.start; an exception from the license request propagates out of start.
		LicenseCheck.requestLicense(this, "com.ibm.etools.sdo.das.feature", "1.0.0");
	}
}
