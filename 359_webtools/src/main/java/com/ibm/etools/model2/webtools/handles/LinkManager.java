package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.model2.webtools.WebToolsPlugin;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Maps link types to the factories contributed through the extension point; the map is filled once
 * on first lookup.
 */
public class LinkManager {

	private static HashMap factoryMap;

	/**
	 * Returns a Link Handle Factory from 'linktypehandlefactory' extension
	 * point
	 * 
	 * @param linkType
	 * @return linkhandleFactory
	 */
	public static LinkHandleFactory getFactory(LinkType linkType) {
		// Filled once and never reloaded, so extensions added later are not seen; the check is
		// unsynchronized.
		if (factoryMap == null) {
			buildList();
		}
		return (LinkHandleFactory) factoryMap.get(linkType);
	}

	/**
	 * Reads the 'linktypehandlefactory' extension point to find the link
	 * types that have been configured to get mapped to an appropriate factory
	 * that has been added
	 */
	private static void buildList() {
		factoryMap = new HashMap();

		try {
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
					WebToolsPlugin.getPluginId(), "linktypehandlefactory");
			IExtension[] extensions = extensionPoint.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					// Created before the type check; a contribution that is not a
					// LinkHandleFactory is discarded, and one failing element aborts the rest of
					// the scan.
					Object obj = elements[j].createExecutableExtension("linkfactory"); //$NON-NLS-1$  

					String taglib = elements[j].getAttribute("taglib");

					String tagName = elements[j].getAttribute("tagname");

					String attributeName = elements[j].getAttribute("attributename");
					
					LinkType tempType = new LinkType(taglib, tagName, attributeName);

					if (obj instanceof LinkHandleFactory) {
						// Two contributions with the same taglib, tag and attribute: the later one
						// replaces the earlier.
						factoryMap.put(tempType, obj);
					}
				}
			}

		} catch (CoreException e) {
			WebToolsPlugin.getLogger().log(e);
		}
	}

}
