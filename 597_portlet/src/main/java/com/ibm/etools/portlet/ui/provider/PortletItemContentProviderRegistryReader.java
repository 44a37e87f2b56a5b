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
 * Reads the portletItemContentProvider extension point to load all
 * the content providers.
 */
public class PortletItemContentProviderRegistryReader 
{
	private static PortletItemContentProviderRegistryReader instance;
	private List providers = new ArrayList();

	/**
	 * Lazily created without a lock, so concurrent first calls may each build a reader; providers
	 * are read once per instance.
	 */
	public static PortletItemContentProviderRegistryReader getInstance()
	{
		if (instance == null)
			instance = new PortletItemContentProviderRegistryReader();
		return instance;
	}
	
	/**
	 * Creates a new registry reader.
	 */
	public PortletItemContentProviderRegistryReader()
	{
		String pluginId = PortletUIPlugin.getDefault().getBundle().getSymbolicName();
		String extensionPointId = pluginId + ".portletItemContentProvider"; //$NON-NLS-1$
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
		// If the extension point is not registered, the provider list stays empty.
		if (point != null) 
		{
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++)
				readExtension(extensions[i]);
		}
	}

	/**
	 * Gets the list of content provider for the portlet item
	 * model object.
	 * 
	 * @return the list of content provider
	 */
	public List getProviders() {
		// Returns the live list, in registry order, that the Util lookups iterate.
		return providers;
	}
	
	/**
	 * Reads all the configuration elements of the extension.
	 * 
	 * @param extension the extension to read
	 */
	private void readExtension(IExtension extension) 
	{
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++)
			readElement(elements[i]);
	}

	/**
	 * Reads the configuration element.
	 *
	 * @param element the element to read
	 */
	private void readElement(IConfigurationElement element) 
	{
		if (!element.getName().equals("portletItemContentProvider")) //$NON-NLS-1$
			return;
		
		String classAttributeName = "class";//$NON-NLS-1$
		
		String classAttribute = element.getAttribute(classAttributeName);
		
		// Elements without a class attribute are skipped instead of failing the whole read.
		if (classAttribute == null)
			return;
		
		try 
		{
			Object provider = element.createExecutableExtension(classAttributeName);
			if (provider != null)
				providers.add(provider);
		}
		catch (CoreException ex) 
		{
			ex.printStackTrace();
		}
	}
}
