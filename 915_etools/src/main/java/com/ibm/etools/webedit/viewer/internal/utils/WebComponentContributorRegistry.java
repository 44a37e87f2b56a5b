package com.ibm.etools.webedit.viewer.internal.utils;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Registry for contributing an IWebComponentContributor class. 
 *
 */
public class WebComponentContributorRegistry {
	
	private static WebComponentContributorRegistry instance;
	protected static String PLUGIN_ID = "com.ibm.etools.webedit.viewer"; //$NON-NLS-1$
	private static String EXTENSION_POINT_ID = PLUGIN_ID + ".webComponentContributor"; //$NON-NLS-1$
	private static String AT_CLASS_NAME = "class"; //$NON-NLS-1$
	
	private IWebComponentContributor contributorClass = null;
	
	private WebComponentContributorRegistry() {
		initialiseContributorClass();
	}
	public static WebComponentContributorRegistry getInstance() {
		// Lazy creation is not synchronized, so concurrent first calls can build the registry more
		// than once.
		if (instance == null) {
			instance = new WebComponentContributorRegistry();
		}
		return instance;
	}
	private void initialiseContributorClass() {
		contributorClass = null;
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		// Get the extensions and process each one in turn; the last one created wins
		IConfigurationElement[] extensions = registry.getConfigurationElementsFor(EXTENSION_POINT_ID);
		// Every contribution is created in turn; the last one that succeeds replaces the earlier
		// ones. A failure is printed and the previous value is kept.
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement element = extensions[i];
			try {
				// Create the contributor instance
			  contributorClass = (IWebComponentContributor)element.createExecutableExtension(AT_CLASS_NAME);
			} catch (Exception e) {
				// An error occurred. Just print the error and continue
				e.printStackTrace();
			}
		}
	}
	
	public IWebComponentContributor getWebComponentContributor() {
		return contributorClass;
	}
}
