package com.ibm.etools.websphere.runtime.core;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import com.ibm.etools.websphere.runtime.core.internal.WASRuntimePlugin;

/**
 * Finds the files the WebSphere runtime plug-in ships (the runtime jar lists).
 */
public class WASRuntimeLocator {

	/**
	 * The folder of the runtime plug-in, ending with "/": the installed bundle's folder in the
	 * platform, else the folder (or jar's folder) this class was loaded from. Null when unknown.
	 */
	public static String getRuntimeLocatorPluginLocation() {
		try {
			String location;
			Bundle bundle = Platform.isRunning() ? Platform.getBundle(WASRuntimePlugin.PLUGIN_ID) : null;
			if (bundle != null) {
				location = new File(FileLocator.toFileURL(bundle.getEntry("/")).getPath()).getAbsolutePath();
			} else {
				URL code = WASRuntimeLocator.class.getProtectionDomain().getCodeSource().getLocation();
				File f = new File(code.toURI());
				location = (f.isFile() ? f.getParentFile() : f).getAbsolutePath();
			}
			return location.endsWith(File.separator) ? location : location + File.separator;
		} catch (Exception e) {
			return null;
		}
	}
}
