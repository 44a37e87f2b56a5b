/*
 * Reads the toolkit installer extension point from the platform registry and creates an instance
 * of each declared installer class. Only elements named installer that carry a class attribute are
 * used. One that fails to load has its stack trace printed and is skipped, so the result can hold
 * fewer installers than there are declarations.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.mobile.patterns.ui.IToolkitInstaller;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class ToolkitInstallersRegistryReader {
	private static final String EXTENSION_ID = "com.ibm.etools.rpe.mobile.patterns.toolkitInstallers"; //$NON-NLS-1$
	private static final String ELEM_INSTALLER = "installer"; //$NON-NLS-1$
	private static final String ATTR_CLASS = "class"; //$NON-NLS-1$

	public static Set<IToolkitInstaller> getToolkitInstallers() {
		// A HashSet keeps no fixed order, so callers see the installers in an unspecified order.
		Set<IToolkitInstaller> installers = new HashSet<IToolkitInstaller>();

		IConfigurationElement elements[] = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(EXTENSION_ID);

		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement installerElt = elements[i];
			if (ELEM_INSTALLER.equals(installerElt.getName())) {
				String installerClass = installerElt
						.getAttribute(ATTR_CLASS);
				if (installerClass != null) {
					try {
						// createExecutableExtension loads and instantiates the class named by the
						// attribute; each call to this method therefore yields new instances.
						IToolkitInstaller installer = (IToolkitInstaller) installerElt
								.createExecutableExtension(ATTR_CLASS);
						installers.add(installer);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return installers;
	}

}
