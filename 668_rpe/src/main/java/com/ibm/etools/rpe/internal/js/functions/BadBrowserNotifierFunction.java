package com.ibm.etools.rpe.internal.js.functions;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.swt.browser.Browser;

/**
 * JS Function which gets called in case an invalid browser is used.
 */
public class BadBrowserNotifierFunction extends EditorBrowserFunctionBase{

	public BadBrowserNotifierFunction(DesignPaneController controller, Browser browser, String name) {
		super(controller, browser, name);
	}

	@Override
	public Object function(Object[] arguments) {
		// Ignores any arguments passed from JavaScript; the call only tells the controller that
		// the browser is unsupported.
		getController().indicateBadBrowser();
		return null;
	}

}
