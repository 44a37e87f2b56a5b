/*
 * Holds the plugin instance that the constructor records and looks up translated strings from its
 * bundle. If lookup or formatting throws, the key itself is returned.
 */
package com.ibm.etools.websphere.util.v51;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebSphereUtilPluginV51 extends AbstractUIPlugin {

	/**
	 * Standard plugin id constant
	 *  
	 */
	public final static String WEBSPHERE_UTIL_PLUGIN_ID = "com.ibm.etools.websphere.util.v51";

	/**
	 * Standard server version constant
	 *  
	 */
	public final static String AES_V51 = "AES_V51";

	/** Shared plugin instance, set by the constructor */
	protected static WebSphereUtilPluginV51 singleton;

	public WebSphereUtilPluginV51() {
		singleton = this;
	}

	public static WebSphereUtilPluginV51 getInstance() {
		return singleton;
	}

	public static String getResourceString(String key) {
		try {
			// Any exception is caught and turned into the key, including the failure when
			// getInstance() is called before the constructor has run.
			return Platform.getResourceString(getInstance().getBundle(), key);
		} catch (Exception e) {
			return key;
		}
	}

	public static String getResourceString(String key, Object[] objects) {
		try {
			// The key is resolved first and the result is passed to MessageFormat. If resolution
			// fell back, the key text itself is used as the pattern.
			return MessageFormat.format(getResourceString(key), objects);
		} catch (Exception e) {
			return key;
		}
	}
}
