package com.ibm.etools.systems.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * The remote systems framework's shared services: the registry of connections and the
 * framework's messages (SystemMessages.properties, by message id).
 */
public class SystemPlugin {

	private static final String MESSAGES = "com.ibm.etools.systems.core.messages.SystemMessages"; //$NON-NLS-1$

	private static SystemConnectionRegistry registry;

	private SystemPlugin() {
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
}
