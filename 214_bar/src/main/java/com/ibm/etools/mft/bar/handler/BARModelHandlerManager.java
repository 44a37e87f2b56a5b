package com.ibm.etools.mft.bar.handler;

import com.ibm.etools.mft.bar.BARPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * BAR model handler manager
 */
public class BARModelHandlerManager {
	private static BARModelHandlerManager eINSTANCE;
	private BARModelHandler fActiveHandler;

	// Registry
	private static final String ATTR_HANDLER = "handler"; //$NON-NLS-1$
	private static final String ATTR_CLASS = "class"; //$NON-NLS-1$

	/**
	 * Private constructor
	 */
	private BARModelHandlerManager() {
		initializeExtension();
	}

	/**
	 * Get the active handler
	 * 
	 * @return The active handler
	 */
	public BARModelHandler getActiveHandler() {
		// A fresh default handler is built on each call while no extension handler exists, so
		// callers must not rely on getting the same instance back.
		if (fActiveHandler == null) {
			// there is no handler contributed thru extension, use the default handler
			return new BARModelHandler();
		}
		return fActiveHandler;
	}

	/**
	 * Returns the singleton manager instance.
	 * 
	 * @return the singleton manager instance.
	 */
	public static final synchronized BARModelHandlerManager getInstance() {
		// Synchronized so that only one manager is created and the registry is read only once.
		if (eINSTANCE == null) {
			eINSTANCE = new BARModelHandlerManager();
		}
		return eINSTANCE;
	}

	/**
	 * Initialize the BAR model handler extension point
	 */
	private synchronized void initializeExtension() {
		// Get the configuration elements from the extension registry.
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The extension point id is the BAR plugin's symbolic name plus ".barmodel", so the id
		// follows the bundle name.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(
			BARPlugin.getInstance().getBundle().getSymbolicName() + ".barmodel"); //$NON-NLS-1$

		// Only the first contributed extension is used.
		if (elements.length > 0) {
			// Further contributions are ignored, and their order comes from the registry, so with
			// several contributors the chosen one is not fixed.
			IConfigurationElement element = elements[0];

			// Get the plugin for this extension.
			IExtension extension = element.getDeclaringExtension();
			String id = extension.getNamespaceIdentifier();
			Bundle bundle = Platform.getBundle(id);

			String className = element.getAttribute(ATTR_CLASS);

			// Any failure, including a class that is not a BARModelHandler, leaves fActiveHandler
			// null so the default handler is used.
			try {
				// Instantiate the handler
				fActiveHandler = (BARModelHandler) element.createExecutableExtension(ATTR_CLASS);
			} catch (Exception e) {
				// keep the default handler
			}
		}
	}
}
