package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.views.Utils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * Opens a URL passed by page script in the help system through a background job.
 */
public class OpenURLInHelpSystemFunction extends BrowserFunction {

	/**
	 * Constructor for {@link #OpenURLInHelpSystemFunction}
	 * 
	 * @param browser
	 * @param name
	 */
	public OpenURLInHelpSystemFunction(Browser browser, String name) {
		super(browser, name);
	}

	/**
	 * Open the url in the help system
	 * 
	 * @param args
	 *            {"<URL>"}
	 */
	public Object function(Object[] args) {
		String strURL = (String) args[0];

		try {
			// The first argument is a fixed placeholder; errors are logged and "success" is still
			// returned.
			Utils.launchJobToOpenHelpDocInHelpSystem("nothing", strURL);
		} catch (Exception e) {
			Activator.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e
							.getMessage()));
		}
		return new Object[] { "success" }; //$NON-NLS-1$
	}
}
