package com.ibm.etools.pd.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The problem-determination core plug-in's members the log analyzer calls: the workspace and the
 * core plug-in's texts (its plugin.properties when that bundle is installed, else the key).
 */
public class PDPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.pd.core"; //$NON-NLS-1$

	public static IWorkspace getPluginWorkbench() {
		return ResourcesPlugin.getWorkspace();
	}

	public static String getResourceString(String key) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		try {
			ResourceBundle texts = bundle == null ? null : Platform.getResourceBundle(bundle);
			return texts == null ? key : texts.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
