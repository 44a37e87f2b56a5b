package com.ibm.etools.rpe.internal.js.functions;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.swt.browser.Browser;

/**
 * Browser function that prints its first argument to the standard error stream.
 */
public class PrintlnFunction extends EditorBrowserFunctionBase {
	public PrintlnFunction(DesignPaneController controller, Browser browser,
			String name) {
		super(controller, browser, name);
	}

	@Override
	public Object function(Object[] arguments) {
		// Needs at least one argument: a call with none, or a null first argument, throws here.
		System.err.println(arguments[0].toString());
		return null;
	}

}
