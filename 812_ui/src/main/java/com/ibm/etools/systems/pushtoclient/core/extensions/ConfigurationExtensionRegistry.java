package com.ibm.etools.systems.pushtoclient.core.extensions;

import com.ibm.etools.systems.pushtoclient.core.Activator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * The configuration extensions contributed through the extension point
 * com.ibm.etools.systems.pushtoclient.core.configurationExtensions:
 * {@code <configurationExtension id name description class/>} (the class is made with its
 * (id, name, description) constructor) and {@code <defaultLocation systemType path/>}.
 */
public class ConfigurationExtensionRegistry {

	public static final String EXTENSION_POINT_ID = Activator.PLUGIN_ID + ".configurationExtensions"; //$NON-NLS-1$

	private static ConfigurationExtensionRegistry _instance;

	private final Map<String, IConfigurationExtension> _extensions = new LinkedHashMap<String, IConfigurationExtension>();
	private final Map<String, String> _defaultLocations = new LinkedHashMap<String, String>();
	private boolean _loaded;

	public static synchronized ConfigurationExtensionRegistry getInstance() {
		if (_instance == null) {
			_instance = new ConfigurationExtensionRegistry();
		}
		return _instance;
	}

	/** Adds an extension (the extension point's ones are added when the registry is first read). */
	public synchronized void register(IConfigurationExtension extension) {
		_extensions.put(extension.getId(), extension);
	}

	public synchronized IConfigurationExtension getExtension(String id) {
		load();
		return _extensions.get(id);
	}

	public synchronized IConfigurationExtension[] getExtensions() {
		load();
		return _extensions.values().toArray(new IConfigurationExtension[_extensions.size()]);
	}

	public synchronized String getDefaultLocation(String systemTypeId) {
		load();
		return _defaultLocations.get(systemTypeId);
	}

	/** A new export tree: one top element per extension, each filled by its extension. */
	public ConfigurationRoot getConfigurationElements() {
		ConfigurationRoot root = new ConfigurationRoot();
		for (IConfigurationExtension extension : getExtensions()) {
			root.add(extension.getExportElement());
		}
		return root;
	}

	private void load() {
		if (_loaded) {
			return;
		}
		_loaded = true;
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			return;
		}
		for (org.eclipse.core.runtime.IConfigurationElement e : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
			if ("defaultLocation".equals(e.getName())) { //$NON-NLS-1$
				_defaultLocations.put(e.getAttribute("systemType"), e.getAttribute("path")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if ("configurationExtension".equals(e.getName())) { //$NON-NLS-1$
				String id = e.getAttribute("id"); //$NON-NLS-1$
				try {
					Bundle bundle = Platform.getBundle(e.getContributor().getName());
					Class<?> c = bundle.loadClass(e.getAttribute("class")); //$NON-NLS-1$
					IConfigurationExtension extension = (IConfigurationExtension) c
							.getConstructor(String.class, String.class, String.class)
							.newInstance(id, e.getAttribute("name"), e.getAttribute("description")); //$NON-NLS-1$ //$NON-NLS-2$
					if (!_extensions.containsKey(id)) {
						_extensions.put(id, extension);
					}
				} catch (Throwable t) {
					Activator.log(
							new Status(Status.ERROR, Activator.PLUGIN_ID, "Configuration extension " + id + " could not be made", t)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
}
