/*
 * Lets the tutorial steps page open a URL outside the workbench by passing the string from the
 * page unchanged to Utils.openExternalBrowserToURL.
 */
package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.views.Utils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class OpenURLInExternalBrowserFunction extends BrowserFunction {

	/**
	 * Constructor for {@link #OpenURLInExternalBrowserFunction}
	 * 
	 * @param browser
	 * @param name
	 */
	public OpenURLInExternalBrowserFunction(Browser browser, String name) {
		super(browser, name);
	}

	/**
	 * Open the url in an external browser
	 * 
	 * @param args
	 *            {"<URL>"}
	 */
	public Object function(Object[] args) {
		String strURL = (String) args[0];

		try {
			Utils.getInstance().openExternalBrowserToURL(strURL);
		} catch (Exception e) {
			// A failure to open is only logged; the page still receives "success", so it cannot
			// detect the error from the result.
			Activator.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e
							.getMessage()));
		}
		return new Object[] { "success" }; //$NON-NLS-1$
	}
}
