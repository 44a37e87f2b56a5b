package com.ibm.etools.msg.reporting.reportunit.msgflow.messages;

import com.ibm.etools.msg.reporting.reportunit.msgflow.MsgflowPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to get messages from the property files.
 */
public class PluginProperties {

	static final String COPYRIGHT = "IBM Confidential \r\n" + " OCO Source Materials \r\n" + " 5724-I66 \r\n"
			+ " © Copyright IBM Corp. 2008.";

	/**
	 * Read once at class load; if the plugin returns null, every lookup yields the marked key.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = MsgflowPlugin.getDefault().getResourceBundle();

	private PluginProperties() {
		// do not instantiate me
	}

	public static String getString(String key) {
		// Defaults to "!key!", so a null bundle or unknown key returns e.g. "!Foo!" for "Foo"
		// instead of throwing.
		String value = '!' + key + '!';
		try {
			if (RESOURCE_BUNDLE != null) {
				value = RESOURCE_BUNDLE.getString(key);
			}
		} catch (MissingResourceException e) {
			// keep the marked key as the value
		}
		return value;
	}

}
