package com.ibm.etools.systems.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * The remote systems framework's shared services: the registry of connections and the
 * framework's messages (SystemMessages.properties, by message id).
 */
public class SystemPlugin extends SystemBasePlugin {

	/** The plug-in id of the remote systems framework's core. */
	public static final String PLUGIN_ID = "com.ibm.etools.systems.core"; //$NON-NLS-1$

	private static SystemPlugin inst;

	private static final String MESSAGES = "com.ibm.etools.systems.core.messages.SystemMessages"; //$NON-NLS-1$

	private static SystemConnectionRegistry registry;

	/** Made by the platform as the bundle's activator; becomes the shared instance. */
	public SystemPlugin() {
		super(PLUGIN_ID);
		if (inst == null)
			inst = this;
	}

	/** The shared instance; null until the platform has made the plug-in. */
	public static SystemPlugin getDefault() {
		return inst;
	}

	/** The registry of connections, made (with its Local connection) on first use. */
	public static synchronized SystemConnectionRegistry getTheSystemRegistry() {
		if (registry == null) {
			registry = new SystemConnectionRegistry();
			org.eclipse.core.runtime.IExtensionRegistry reg = org.eclipse.core.runtime.Platform.getExtensionRegistry();
			if (reg != null) {
				org.eclipse.core.runtime.IConfigurationElement[] factories = reg.getConfigurationElementsFor(PLUGIN_ID + ".subsystemfactory"); //$NON-NLS-1$
				com.ibm.etools.systems.subsystems.ISubSystemFactoryProxy[] proxies = new com.ibm.etools.systems.subsystems.ISubSystemFactoryProxy[factories.length];
				for (int i = 0; i < factories.length; i++)
					proxies[i] = new com.ibm.etools.systems.subsystems.impl.SubSystemFactoryProxy(factories[i]);
				registry.setSubSystemFactoryProxies(proxies);
			}
		}
		return registry;
	}

	private com.ibm.etools.systems.core.edit.SystemTextEditorProfileRegistry editorProfileRegistry;

	/** The remote systems text editor's profiles, contributed to this plug-in's extension point profile; read on first use. */
	public synchronized com.ibm.etools.systems.core.edit.SystemTextEditorProfileRegistry getEditorProfileRegistry() {
		if (editorProfileRegistry == null)
			editorProfileRegistry = new com.ibm.etools.systems.core.edit.SystemTextEditorProfileRegistry();
		return editorProfileRegistry;
	}

	private com.ibm.etools.systems.view.CommandView commandView;

	/** The remote commands view's log, once the view is open (the view hands it in). */
	public void setCommandView(com.ibm.etools.systems.view.CommandView view) {
		commandView = view;
	}

	public com.ibm.etools.systems.view.CommandView getCommandView() {
		return commandView;
	}

	/** The extension point system types are contributed to (element systemType: name, description). */
	public static final String SYSTEMTYPES_EXTENSION_POINT = PLUGIN_ID + ".systemtypes"; //$NON-NLS-1$

	/**
	 * The system types: those contributed to the systemtypes extension point and those of the
	 * registry's connections, each once, sorted by name; the Local type only when asked for.
	 */
	public static SystemType[] getTheSystemTypes(boolean includeLocal) {
		java.util.Map types = new java.util.TreeMap(String.CASE_INSENSITIVE_ORDER);
		org.eclipse.core.runtime.IExtensionRegistry reg = org.eclipse.core.runtime.Platform.getExtensionRegistry();
		if (reg != null) {
			org.eclipse.core.runtime.IConfigurationElement[] elements = reg.getConfigurationElementsFor(SYSTEMTYPES_EXTENSION_POINT);
			for (int i = 0; i < elements.length; i++) {
				String name = elements[i].getAttribute("name"); //$NON-NLS-1$
				if (name != null && !types.containsKey(name))
					types.put(name, new SystemType(name, elements[i].getAttribute("description"))); //$NON-NLS-1$
			}
		}
		com.ibm.etools.systems.model.SystemConnection[] conns = getTheSystemRegistry().getConnections();
		for (int i = 0; i < conns.length; i++) {
			String name = conns[i].getSystemType();
			if (name != null && !types.containsKey(name))
				types.put(name, new SystemType(name, null));
		}
		if (!includeLocal)
			types.remove(SystemConnectionRegistry.LOCAL_SYSTEM_TYPE);
		return (SystemType[]) types.values().toArray(new SystemType[types.size()]);
	}

	/** The registry of connections (as {@link #getTheSystemRegistry()}). */
	public SystemConnectionRegistry getSystemRegistry() {
		return getTheSystemRegistry();
	}

	/** The framework's message of the given id; a message naming the id when there is none. */
	public static SystemMessage getPluginMessage(String id) {
		try {
			return new SystemMessage(id, 'E', ResourceBundle.getBundle(MESSAGES).getString(id), null);
		} catch (MissingResourceException e) {
			return new SystemMessage(id, 'E', "Message " + id + " not found.", null); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static final String RESOURCES = "com.ibm.etools.systems.core.SystemUIResources"; //$NON-NLS-1$

	/** The framework's user interface texts (SystemUIResources.properties). */
	public static ResourceBundle getResourceBundle() {
		return ResourceBundle.getBundle(RESOURCES);
	}

	/** The framework's text of the key; the key itself when there is none. */
	public static String getString(String key) {
		try {
			return getResourceBundle().getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** Which remote files move as text and which as binary. */
	public SystemFileTransferModeRegistry getSystemFileTransferModeRegistry() {
		return SystemFileTransferModeRegistry.getDefault();
	}
}
