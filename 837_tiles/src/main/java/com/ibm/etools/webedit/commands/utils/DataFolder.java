package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

/**
 * The folder of the web editor's data files (the URL alias lists): the state location of the web
 * edit common plug-in, or the temporary folder when the plug-in is not running.
 */
class DataFolder {

	static String getEtcFolder() {
		WebToolsWebEditCommonPlugin plugin = WebToolsWebEditCommonPlugin.getDefault();
		if (plugin != null && plugin.getBundle() != null)
			return plugin.getStateLocation().toString();
		return System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
	}
}
