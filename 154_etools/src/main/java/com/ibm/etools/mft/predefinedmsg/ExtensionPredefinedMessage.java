/*
 * Gathers the predefined messages contributed through an Eclipse extension point into one shared,
 * lazily filled set. The single instance reads the registry on the first getPredefinedMessages
 * call and returns that same set afterwards.
 */
package com.ibm.etools.mft.predefinedmsg;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class ExtensionPredefinedMessage {
	private static String EXTENSION_POINT_ID = "predefinedmsg";  //$NON-NLS-1$
	private static ExtensionPredefinedMessage instance = null;
	private Set<IPredefinedMessage> predefinedMessages = null;

	private ExtensionPredefinedMessage() {
	}

	public static ExtensionPredefinedMessage instance() {
		if (instance == null) {
			instance = new ExtensionPredefinedMessage();
		}
		return instance;
	}

	/**
	 * The registry is read only while the cache is null. Each configuration element becomes one
	 * entry, and entries stay separate because PredefinedMessage does not override equals.
	 */
	public Set<IPredefinedMessage> getPredefinedMessages() {
		if (predefinedMessages == null) {
			predefinedMessages = new HashSet<IPredefinedMessage>();
			IConfigurationElement[] configurationElements = Platform.getExtensionRegistry().
					getExtensionPoint("com.ibm.etools.mft.mapping.maplang", EXTENSION_POINT_ID).getConfigurationElements(); //$NON-NLS-1$
			for (int i = 0; i < configurationElements.length; i++) {
				predefinedMessages.add(new PredefinedMessage(configurationElements[i]));
			}
		}
		return predefinedMessages;
	}
}
