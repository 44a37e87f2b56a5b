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
		if (registry == null)
			registry = new SystemConnectionRegistry();
		return registry;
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
}
