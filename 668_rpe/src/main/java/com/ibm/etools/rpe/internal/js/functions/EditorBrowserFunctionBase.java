package com.ibm.etools.rpe.internal.js.functions;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

/**
 * The base class for functions which can be called by JavaScript in the
 * design pane browser.
 */
public class EditorBrowserFunctionBase extends BrowserFunction {

	private DesignPaneController controller;

	/**
	 * The name is the global JavaScript function name under which the browser exposes this object;
	 * the controller is the target of every call.
	 */
	public EditorBrowserFunctionBase(DesignPaneController controller,
			Browser browser, String name) {
		super(browser, name);
		this.controller = controller;
	}

	public DesignPaneController getController() {
		return controller;
	}

}
