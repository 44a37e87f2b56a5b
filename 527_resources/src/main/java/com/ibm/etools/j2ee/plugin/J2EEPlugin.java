package com.ibm.etools.j2ee.plugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * J2EE tooling's plug-in services: where the WebSphere runtime plug-in (the stub libraries of the
 * WebSphere Application Server the tools build against) is installed.
 */
public class J2EEPlugin {

	public static final String WAS_RUNTIME_PLUGIN_ID = "com.ibm.etools.websphere.runtime"; //$NON-NLS-1$

	/**
	 * @return the folder of the WebSphere runtime plug-in, or null when it is not installed
	 */
	public static IPath getWASPluginLocation() {
		Bundle bundle = Platform.getBundle(WAS_RUNTIME_PLUGIN_ID);
		if (bundle == null) {
			return null;
		}
		try {
			File file = FileLocator.getBundleFile(bundle);
			return new Path(file.getAbsolutePath());
		} catch (IOException e) {
			return null;
		}
	}
}
