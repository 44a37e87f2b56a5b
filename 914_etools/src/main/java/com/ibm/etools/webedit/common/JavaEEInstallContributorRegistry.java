package com.ibm.etools.webedit.common;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Tells whether the Java EE web tools are installed: some plug-in contributes to the extension
 * point com.ibm.etools.webedit.common.javaeeinstall (as JavaEEConstantsContributorRegistry's
 * constants contributor does to javaeeconstants). Pages then offer the JSP and Java EE choices.
 */
public class JavaEEInstallContributorRegistry {

	private static final String PLUGIN_ID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$
	private static final String EXTENSION_POINT_ID = PLUGIN_ID + ".javaeeinstall"; //$NON-NLS-1$

	private JavaEEInstallContributorRegistry() {
	}

	public static boolean isJavaEEInstalled() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null)
			return false;
		return registry.getConfigurationElementsFor(EXTENSION_POINT_ID).length > 0;
	}
}
