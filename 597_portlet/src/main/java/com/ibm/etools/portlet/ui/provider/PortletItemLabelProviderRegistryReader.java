package com.ibm.etools.portlet.ui.provider;

import com.ibm.etools.portlet.ui.PortletUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the portletItemLabelProvider extension point to load all
 * the label providers.
 */
public class PortletItemLabelProviderRegistryReader {
	private static PortletItemLabelProviderRegistryReader instance;
	private List providers = new ArrayList();

	/**
	 * Same unsynchronized lazy creation as the content provider reader.
	 */
	public static PortletItemLabelProviderRegistryReader getInstance() {
		if (instance == null)
			instance = new PortletItemLabelProviderRegistryReader();
		return instance;
	}

	/**
	 * Creates a new registry reader.
	 */
	public PortletItemLabelProviderRegistryReader() {
		String pluginId = PortletUIPlugin.getDefault().getBundle().getSymbolicName();
		String extensionPointId = pluginId + ".portletItemLabelProvider"; //$NON-NLS-1$
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
		// A missing extension point leaves the label provider list empty.
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++)
				readExtension(extensions[i]);
		}
	}

	/**
	 * Gets the list of label providers for the portlet item model object.
	 * 
	 * @return the list of label providers
	 */
	public List getProviders() {
		return providers;
	}

	/**
	 * Reads all the configuration elements of the extension.
	 * 
	 * @param extension the extension to read
	 */
	private void readExtension(IExtension extension) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++)
			readElement(elements[i]);
	}

	/**
	 * Reads the configuration element.
	 * 
	 * @param element the element to read
	 */
	private void readElement(IConfigurationElement element) {
		if (!element.getName().equals("portletItemLabelProvider")) //$NON-NLS-1$
			return;

		String classAttributeName = "class";//$NON-NLS-1$

		String classAttribute = element.getAttribute(classAttributeName);

		// Elements without a class attribute are skipped.
		if (classAttribute == null)
			return;

		try {
			Object provider = element.createExecutableExtension(classAttributeName);
			if (provider != null)
				providers.add(provider);
		} catch (CoreException ex) {
			ex.printStackTrace();
		}
	}
}
