/*
 * Defines a browser function set up through the base class with a controller, browser and name;
 * its handler reads none of the values passed in.
 */
package com.ibm.etools.rpe.internal.js.functions;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.swt.browser.Browser;

/**
 * 
 * JavaScript function used to report scroll size.
 * 
 * 
 */
public class ReportScrollSizeFunction extends EditorBrowserFunctionBase {

	public ReportScrollSizeFunction(DesignPaneController controller,
			Browser browser, String functionName) {
		super(controller, browser, functionName);
	}

	public Object function(Object args[]) {
		// The script always receives null as the result.
		return null;
	}
}
