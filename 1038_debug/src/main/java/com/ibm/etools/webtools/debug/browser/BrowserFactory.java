/*
 * Supplies browsers to the workbench: createBrowser ignores the location and parameters and builds
 * a FirebugBrowser from the id alone.
 */
package com.ibm.etools.webtools.debug.browser;

import org.eclipse.ui.browser.IWebBrowser;

public class BrowserFactory extends org.eclipse.ui.browser.BrowserFactory {
	@Override
	public IWebBrowser createBrowser(String browserId, String location,
			String parameters) {
		/*
		 * create a firebug-enabled browser for the given id
		 */
		return new FirebugBrowser(browserId);
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

}
