/*
 * Reads this plug-in's extendedPageGroup extension point once, when the shared instance is first
 * requested, and keeps a wrapper for each pageGroup element that names both an id and a page
 * factory. Extensions are visited in the order orderExtensions returns, and readExtension hands
 * their elements to readElement. Callers get either the full list or the groups whose id equals a
 * given portlet type id.
 */
package com.ibm.etools.portlet.wizard.internal.ext.ui;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.RegistryReader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class ExtendedPageGroupRegistryReader extends RegistryReader {
	private static final String EXT_POINT_ID = "extendedPageGroup";
	private static final String PAGE_GROUP = "pageGroup";

	/**
	 * Created lazily by getInstance; the registry is parsed only at that first creation.
	 */
	private static ExtendedPageGroupRegistryReader instance;
	private List pageGroups = new ArrayList(1);
	
	public static ExtendedPageGroupRegistryReader getInstance() {
		if (instance == null) {
			instance = new ExtendedPageGroupRegistryReader();
		}
		return instance;
	}

	private ExtendedPageGroupRegistryReader() {
		parse();
	}

	private void parse() {
		String pluginId = PortletWizardPlugin.getDefault().getBundle().getSymbolicName();
		String extensionPointId = pluginId + "." + EXT_POINT_ID;
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
		// When the extension point is not declared, the list stays empty.
		if (point == null)
			return;

		IExtension[] extensions = point.getExtensions();
		extensions = orderExtensions(extensions);
		for (int i = 0; i < extensions.length; i++)
			readExtension(extensions[i]);
	}

	protected boolean readElement(IConfigurationElement element) {
		if (element.getName().equals(PAGE_GROUP)) {
			String id = element.getAttribute(ExtendedPageGroupElement.ID);
			String factoryClass = element.getAttribute(ExtendedPageGroupElement.PAGE_FACTORY);

			// Elements missing either attribute are dropped but still count as handled because
			// true is returned.
			if (id == null || factoryClass == null) {
				// Ignore
			} else {
				ExtendedPageGroupElement group = new ExtendedPageGroupElement(element);
				pageGroups.add(group);
			}
			return true;
		}
		return false;
	}
	
	public List getPageGroups() {
		// Returns the live list, not a copy.
		return pageGroups;
	}
	
	public List getPageGroupsForPortletType(String typeId) {
		List ret = new ArrayList(0);
		for (int i = 0; i < pageGroups.size(); i++) {
			ExtendedPageGroupElement element = (ExtendedPageGroupElement)pageGroups.get(i);
			// getId is non-null here because readElement kept only elements with an id; for typeId
			// "jsr" only groups whose id is "jsr" are returned, in list order.
			if (element.getId().equals(typeId))
				ret.add(element);
		}
		return ret;
	}
}
