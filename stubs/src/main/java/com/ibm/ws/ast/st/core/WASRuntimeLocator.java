/*
 * Stand-in for the WebSphere server tooling's runtime locator (com.ibm.ws.ast.st.core, the maker's):
 * where an installed WebSphere runtime compatible with an environment code lies. No WebSphere
 * runtime is installed here unless the system property "was.runtime.location" names its folder.
 */
package com.ibm.ws.ast.st.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WASRuntimeLocator {

	/** The install folder of the compatible runtime, or null when none is installed. */
	public static IPath getCompatibleRuntimeLocation(byte environment) {
		String location = System.getProperty("was.runtime.location"); //$NON-NLS-1$
		return location == null || location.length() == 0 ? null : new Path(location);
	}
}
