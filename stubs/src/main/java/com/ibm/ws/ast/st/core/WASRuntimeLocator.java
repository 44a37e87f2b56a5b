/*
 * Stand-in for the application server's server tooling's runtime locator (com.ibm.ws.ast.st.core, the maker's):
 * where an installed application server runtime compatible with an environment code lies. No WebSphere
 * runtime is installed here unless the system property "was.runtime.location" names its folder.
 * A folder holds a application server runtime when it has properties/version/WAS.product (the runtime type's
 * version is not checked). The stand-in's plug-in folder is the stubs bundle's folder; the runtime
 * stubs the tools would ship are found only where the system property "was.runtime.stub.location"
 * names one.
 */
package com.ibm.ws.ast.st.core;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.FrameworkUtil;

import com.ibm.ws.ast.st.core.internal.util.FileUtil;

public class WASRuntimeLocator {

	/** The install folder of the compatible runtime, or null when none is installed. */
	public static IPath getCompatibleRuntimeLocation(byte environment) {
		String location = System.getProperty("was.runtime.location"); //$NON-NLS-1$
		return location == null || location.length() == 0 ? null : new Path(location);
	}

	/** Whether a application server runtime is installed at the location (any runtime type). */
	public static boolean getIsRuntimeExists(IPath location, byte runtimeType) {
		return location != null && location.append("properties/version/WAS.product").toFile().isFile(); //$NON-NLS-1$
	}

	/** The folder of the runtime stub of the type, or null when none is installed. */
	public static IPath getRuntimeStubLocation(byte runtimeType, boolean create) {
		String location = System.getProperty("was.runtime.stub.location"); //$NON-NLS-1$
		return location == null || location.length() == 0 || !new File(location).isDirectory() ? null : new Path(location);
	}

	/** The folder of the locator plug-in (the stubs bundle's, or where its classes lie). */
	public static String getRuntimeLocatorPluginLocation() {
		String location = null;
		if (FrameworkUtil.getBundle(WASRuntimeLocator.class) != null)
			location = FileUtil.getBundleFullLocationPath(FrameworkUtil.getBundle(WASRuntimeLocator.class));
		if (location == null) {
			try {
				location = new File(WASRuntimeLocator.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsolutePath();
			} catch (Exception e) {
				location = new File(".").getAbsolutePath(); //$NON-NLS-1$
			}
		}
		return location;
	}
}
