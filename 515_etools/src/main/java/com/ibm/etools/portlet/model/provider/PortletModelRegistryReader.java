/*
 * Collects portlet model provider objects from the Eclipse extension registry. The constructor
 * appends ".portletModelProvider" to this plug-in's bundle symbolic name to get the extension
 * point id. It then walks every extension and configuration element under that point,
 * instantiating the class named in each "portletModelProvider" element's "class" attribute into a
 * list. getInstance lazily creates one shared reader, whose list is filled once, during
 * construction.
 */
package com.ibm.etools.portlet.model.provider;

import com.ibm.etools.portlet.PortletModelPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the portletModelProvider extension point and stores that information.
 */
public class PortletModelRegistryReader {
	/**
	 * Set on the first getInstance call; because the constructor is also public, other readers
	 * with their own separate lists can still be created.
	 */
	private static PortletModelRegistryReader instance;
	
	/**
	 * Raw list of the created objects, in the order the registry returns extensions and elements;
	 * entries are plain Objects that callers must cast.
	 */
	private List providers = new ArrayList();
	

	public static PortletModelRegistryReader getInstance() {
		if (instance == null) {
			instance = new PortletModelRegistryReader();
		}
		return instance;
	}
	
	public PortletModelRegistryReader() {
		String pluginId = PortletModelPlugin.getDefault().getBundle().getSymbolicName();
		String extensionPointId = new StringBuffer(String.valueOf(pluginId)).append(".portletModelProvider").toString(); //$NON-NLS-1$
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// If nothing is registered under this id, no extensions are read and the provider list
		// stays empty.
		IExtensionPoint extensionPoint = registry.getExtensionPoint(extensionPointId);
		// Load the extension info
		if (extensionPoint != null) {
			IExtension[] extensions = extensionPoint.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				readExtension(extensions[i]);
			}
		}
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by one caller are seen by every
	 * later caller.
	 */
	public List getProviders() {
		return providers;
	}
	private void readExtension(IExtension extension) {
		IConfigurationElement[] configElements = extension.getConfigurationElements();
		for (int i = 0; i < configElements.length; i++) {
			readElement(configElements[i]);
		}
	}
	
	private void readElement(IConfigurationElement configurationElement) {
		// Only portletModelProvider elements are handled
		if (!configurationElement.getName().equals("portletModelProvider")) { //$NON-NLS-1$
			return;
		}
		// The class is a required property of the model provider
		final String classAttributeName = "class"; //$NON-NLS-1$
		String providerClass = configurationElement.getAttribute(classAttributeName);
		if (providerClass == null) {
			// No associated class, ignore
			return;
		}	
		Object provider = null;
		try {
			// Loads and instantiates the class named by the attribute; a CoreException skips only
			// this element, and the loop goes on with the next.
			provider = configurationElement.createExecutableExtension(classAttributeName);
			if (provider != null) {
				providers.add(provider);
			}
		}
		catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
