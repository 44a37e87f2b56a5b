package com.ibm.etools.portlet.ajaxproxy;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jem.util.logger.proxy.Logger;

/**
 * Plug-in class of the Ajax proxy facet: the shared instance (the licence check asks for it) and
 * the logger its facet delegates and configuration writer report to, and its shipped templates.
 */
public class AjaxProxyPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.ajaxproxy"; //$NON-NLS-1$

	private static AjaxProxyPlugin plugin;

	public AjaxProxyPlugin() {
		plugin = this;
	}

	public static AjaxProxyPlugin getDefault() {
		return plugin;
	}

	/** A file shipped in this plug-in, by its path from the plug-in's root (e.g. xml/ProxyConfig.template). */
	public static URL getResource(String path) {
		return plugin.getBundle().getEntry(path);
	}

	public static Logger getLogger() {
		return Logger.getLogger(PLUGIN_ID);
	}
}
