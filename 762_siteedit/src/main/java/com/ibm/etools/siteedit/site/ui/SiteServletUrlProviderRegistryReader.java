/*
 * Finds and instantiates the servlet URL provider contributed for a servlet class name through the
 * plugin's servletUrlEncoder extension point.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.util.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SiteServletUrlProviderRegistryReader {
	private static final String EXTENSION_POINT_ID = "servletUrlEncoder";
	private static final String ELE_PROVIDER = "provider";
	private static final String ATT_SERVLET_CLASS = "servletClass";
	private static final String ATT_CLASS = "class";

	/**
	 * Scans each contributed element, keeping only "provider" elements whose servletClass
	 * attribute equals className, and creates the class named in their class attribute. The first
	 * one created is returned. A CoreException is logged and the search continues, and null is
	 * returned when nothing succeeds. className must not be null, since equals is called on it.
	 */
	public static SiteServletUrlProvider getProviderForClass(String className) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(SiteDesignerPlugin.PLUGIN_ID, EXTENSION_POINT_ID);

		SiteServletUrlProvider provider = null;
		IConfigurationElement element;
		for (int i = 0; i < elements.length; i++) {
			element = elements[i];
			if (ELE_PROVIDER.equals(element.getName())) {
				if (className.equals(element.getAttribute(ATT_SERVLET_CLASS))) {
					try {
						provider = (SiteServletUrlProvider) element.createExecutableExtension(ATT_CLASS);
						break;
					} catch (CoreException e) {
						Logger.log(e);
					}
				}
			}
		}

		return provider;
	}
}
