package com.ibm.etools.rpe.internal.js.functions;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.swt.browser.Browser;

/**
 * JS function which gets called from JavaScript to request a repaint.
 */
public class RequestRepaintFunction extends EditorBrowserFunctionBase {

	public RequestRepaintFunction(DesignPaneController controller, Browser browser, String name) {
		super(controller, browser, name);
	}
	
	/** Resets the scrollbars, then gathers positions and repaints.
	 */
	public Object function(Object[] arguments) {
			// Scrollbars are reset before positions are gathered, so the repaint works from the
			// reset scroll state.
			getController().getScrollManager().resetScrollbars();
			getController().gatherPositionsAndRepaint();
		// The JavaScript caller always receives null.
		return null;
	}

}
