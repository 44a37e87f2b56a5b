/*
 * Reads factory entries from the LinkWrapperFactory extension point at construction and maps each
 * link-type class name to its configuration element. A caller first finds the nearest registered
 * class in a link class's superclass chain with getMatchingLinkClassFor. It then passes that class
 * to getLinkWrapperFactoryFor, which creates the factory on first use and caches it.
 */
package com.ibm.etools.links.resolution;

import com.ibm.etools.links.resolution.model.LinkWrapperFactory;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class LinkWrapperFactoryRegistry {
	
	public static final String LINK_WRAPPER_FACTORY_EXTENSION_POINT = "LinkWrapperFactory";
	public static final String FACTORY_TAG = "factory";
	public static final String CLASS_ATTRIBUTE = "class";
	public static final String LINK_CLASS_ATTRIBUTE = "link-type";

	private HashSet registeredLinkClassnames = new HashSet();
	private HashMap factoryEntriesByLinkClassname = new HashMap();
	private HashMap factoryInstancesByLinkClassname = new HashMap();

	public LinkWrapperFactoryRegistry() {
		super();
		initialize();
	}

	private void initialize() {
		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry().getExtensionPoint(
				LinksResolutionPlugin.getPluginId(), LINK_WRAPPER_FACTORY_EXTENSION_POINT);

		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; ++i) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j = 0; j < configElements.length; ++j) {
				// Elements with any other tag are skipped.
				if (FACTORY_TAG.equals(configElements[j].getName())) {
					handleFactory(configElements[j]);
				}
			}
		}
	}

	private void handleFactory(IConfigurationElement configElement) {
		String factoryClass = configElement.getAttribute(CLASS_ATTRIBUTE);
		String linkClass = configElement.getAttribute(LINK_CLASS_ATTRIBUTE);

		// Entries lacking either attribute, or with an empty one, are logged and ignored; a
		// repeated link type replaces the earlier element.
		if ((factoryClass == null)
			|| (factoryClass.length() == 0)
			|| (linkClass == null)
			|| (linkClass.length() == 0)) {
			Logger.log(Logger.ERROR, "Bad extension point entry - " + configElement);
		} else {
			registeredLinkClassnames.add(linkClass);
			factoryEntriesByLinkClassname.put(linkClass, configElement);
		}
	}

	private static Class objectClass;

	/**
	 * Same superclass walk as in LinkResolverRegistry: returns the first class in the chain whose
	 * name is registered, or null once java.lang.Object or the end of the chain is reached.
	 * Example: for C extends B with only B registered, C misses and B is returned.
	 */
	public Class getMatchingLinkClassFor(Class c) {
		Class ret = null;
		if (c != null) {
			Class cached = objectClass;
			if (cached == null) {
				try {
					cached = Class.forName("java.lang.Object");
				} catch (ClassNotFoundException e) {
					// This shouldn't happen
					throw new NoClassDefFoundError(e.getMessage());
				}
				objectClass = cached;
			}
			if (c != cached) {
				if (registeredLinkClassnames.contains(c.getName())) {
					ret = c;
				} else {
					ret = getMatchingLinkClassFor(c.getSuperclass());
				}
			}
		}
		return ret;
	}

	/**
	 * Expects a class returned by getMatchingLinkClassFor, so that a configuration element exists
	 * for its name. A CoreException during creation is logged and null returned with nothing
	 * cached, so the next call tries again.
	 */
	public LinkWrapperFactory getLinkWrapperFactoryFor(Class matchingClass) {
		LinkWrapperFactory ret = (LinkWrapperFactory) factoryInstancesByLinkClassname.get(matchingClass);
		if (ret == null) {
			IConfigurationElement configElement =
				(IConfigurationElement) factoryEntriesByLinkClassname.get(
					matchingClass.getName());
			try {
				ret = (LinkWrapperFactory) configElement.createExecutableExtension(CLASS_ATTRIBUTE);
				factoryInstancesByLinkClassname.put(matchingClass, ret);
			} catch (CoreException ce) {
				Logger.logException(toString(), ce);
			}
		}
		return ret;
	}
}
