/*
 * Lazily built singleton that instantiates the classes contributed to the
 * editorCustomizationDelegate extension point and indexes the instances by their id attribute.
 * Loading happens once, inside the constructor, on the first getInstance call; later lookups only
 * read the map. Contributions whose class cannot be loaded or instantiated are skipped, and so are
 * contributions with no id.
 */
package com.ibm.etools.jsf.library.internal.registry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Registry of editor customization delegates contributed through an
 * extension point, keyed by their id.
 */
public class EditorCustomizationRegistry {
	private static EditorCustomizationRegistry registry;
	/**
	 * Filled only during construction. A later contribution with the same id replaces the earlier
	 * delegate.
	 */
	private Map<String, Object> idToDelegateMap = new HashMap<String, Object>();

	private EditorCustomizationRegistry() {
		super();
		load();
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two registries or load the
	 * contributions twice.
	 */
	public static synchronized EditorCustomizationRegistry getInstance() {
		if (registry == null)
			registry = new EditorCustomizationRegistry();
		return registry;
	}

	private void load() {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extPoint = pluginRegistry
				.getExtensionPoint("com.ibm.etools.jsf.library.editorCustomizationDelegate");
		// Without the extension point the map stays empty, and getDelegate returns null for any
		// id.
		if (extPoint == null)
			return;

		IConfigurationElement[] ipElements = extPoint.getConfigurationElements();
		for (int i = 0; i < ipElements.length; i++) {
			String className = ipElements[i].getAttribute("class");
			Class provClass = null;
			try {
				// The class is loaded through the contributing bundle, so that bundle's class
				// loader is the one that resolves it.
				String pluginID = ipElements[i].getDeclaringExtension().getNamespaceIdentifier();
				Bundle plugin = Platform.getBundle(pluginID);
				provClass = plugin.loadClass(className);
				if (provClass != null) {
					Object delegate = provClass.newInstance();
					String id = ipElements[i].getAttribute("id");
					if (id != null)
						idToDelegateMap.put(id, delegate);
				}
			}
			catch (ClassNotFoundException e) {
				// ignore invalid registrations
			}
			catch (InstantiationException e) {
				// ignore invalid registrations
			}
			catch (IllegalAccessException e) {
				// ignore invalid registrations
			}
			catch (NoClassDefFoundError e) {
				// ignore invalid registrations
			}
		}
	}

	/**
	 * Returns null for an id that no loaded contribution declared.
	 */
	public Object getDelegate(String id) {
		return idToDelegateMap.get(id);
	}
}
