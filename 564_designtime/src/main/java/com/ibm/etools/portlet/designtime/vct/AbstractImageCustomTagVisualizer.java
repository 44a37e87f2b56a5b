package com.ibm.etools.portlet.designtime.vct;

import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

/**
 * Abstract custom tag visualizer which displays an image.
 * 
 */
abstract public class AbstractImageCustomTagVisualizer extends CustomTagVisualizer {


	/**
	 * return false, so that the visual is not read-only.
	 */
	public boolean isReadOnlyVisual() {
	    return false;
	}

	

	/**
	 * Builds a file URL string for the given path relative to the plugin install location.
	 */
	protected String getImageLocation(URL pluginInstallURL, String path) {

		String file = pluginInstallURL.getFile();
		StringBuffer buf = new StringBuffer();

		try {

			if (file != null && file.endsWith("/")) {
				// Drops one trailing slash from the install path before it is resolved to a file
				// URL.
				pluginInstallURL = new URL(pluginInstallURL.getProtocol(), pluginInstallURL.getHost(), pluginInstallURL.getPort(), file.substring(0, file.length() - 1));
			}

			buf.append("file:///");
			buf.append(FileLocator.toFileURL(pluginInstallURL).getFile());
			// path is appended without a separator, so it must carry its own leading one if the
			// resolved path lacks a trailing one.
			buf.append(path);

		} catch(IOException ioe) {
		    PortletDesignTimePlugin.getLogger().log(ioe);
		}

		return buf.toString();
	}

	

}
