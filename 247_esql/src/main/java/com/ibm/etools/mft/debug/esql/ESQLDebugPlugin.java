package com.ibm.etools.mft.debug.esql;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the ESQL debugger UI (bundle com.ibm.etools.mft.debug.esql, the id
 * IChannelDebugConstants.VALUE_ESQL_DEBUG_ID names). Written for the members its callers use, as
 * 248_flow's FlowDebugPlugin does for the flow debugger.
 */
public class ESQLDebugPlugin extends AbstractUIPlugin {

	private static ESQLDebugPlugin fInstance = null;

	public static ESQLDebugPlugin getDefault() {
		return fInstance;
	}

	public ESQLDebugPlugin() {
		super();
		fInstance = this;
	}

	/**
	 * @return the bundle's symbolic name
	 */
	public String getPluginId() {
		return getBundle().getSymbolicName();
	}

	/**
	 * The text of a key of the bundle's plugin.properties; a missing key gives the key itself.
	 */
	public String getResourceString(String key) {
		ResourceBundle bundle = Platform.getResourceBundle(getBundle());
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
