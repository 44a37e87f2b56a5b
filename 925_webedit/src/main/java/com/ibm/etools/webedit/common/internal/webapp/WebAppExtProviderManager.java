package com.ibm.etools.webedit.common.internal.webapp;

/**
 * Static access to the webAppExtProvider contributions.
 */
public class WebAppExtProviderManager {
	private static WebAppExtProviderRegistryReader reader;

	private WebAppExtProviderManager() {
	}

	/** True when any contributed provider serves servlets by class name for the web app. */
	public static synchronized boolean isServeServletsByClassnameEnabled(Object webApp) {
		if (reader == null)
			reader = new WebAppExtProviderRegistryReader();
		return reader.isServeServletsByClassnameEnabled(webApp);
	}
}
