package com.ibm.etools.rpe.internal.js.functions;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.swt.browser.Browser;

/**
 * 
 * JavaScript function to report position that is used by SelectionManager and
 * DnDHandler.
 * 
 * 
 */
public class ReportPositionFunction extends EditorBrowserFunctionBase {

	public ReportPositionFunction(DesignPaneController controller,
			Browser browser, String functionName) {
		super(controller, browser, functionName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.browser.BrowserFunction#function(java.lang.Object[])
	 */
	public Object function(Object args[]) {
		// args[0] - objectLeft, args[1] - objectTop
		//
		// DRAGOVER and DRAGOVER_CHILD
		// args[2] - objectWidth, args[3] - objectHeight
		// args[4] - functionName, args[5] - vizid
		//
		// Other Calls
		// args[2] - objectWidth, args[3] - objectHeight
		// args[4] - vizid

		double objectLeft = (Double) args[0];
		// Arguments arrive from JavaScript, where every number is a double. The casts assume the
		// first four arguments are numbers, so a missing or non-numeric one throws before any
		// handler runs.
		double objectTop = (Double) args[1];
		double objectWidth = (Double) args[2];
		double objectHeight = (Double) args[3];
		/*
		 * Other Calls related to setting position and managing the selection
		 */
		if (args.length == 5) {
			// Five arguments means a plain position report with no function name. The values are
			// truncated to int, so 10.9 becomes 10.
			String vizid = (String) args[4];
			getController().getSelectionManager().notifyPosition(
					(int) objectLeft, (int) objectTop, (int) objectWidth,
					(int) objectHeight, vizid);
		} else if (args.length == 6) {
			// With six arguments only DRAGOVER and DRAGOVER_CHILD are handled. Any other name, or
			// any other argument count, is ignored.
			String functionName = (String) args[4];
			String vizid = (String) args[5];
			/*
			 * DRAGOVER
			 */
			if ("DRAGOVER".equals(functionName))
				getController().getDnDHandler().handleDragOverCallback(
						(int) objectLeft, (int) objectTop, (int) objectWidth,
						(int) objectHeight, vizid);
			/*
			 * DRAGOVER_CHILD
			 */
			else if ("DRAGOVER_CHILD".equals(functionName))
				getController().getDnDHandler()
						.handleDragOverChildNodesCallback((int) objectLeft,
								(int) objectTop, (int) objectWidth,
								(int) objectHeight, vizid);

		}
		// No value is ever returned to the JavaScript caller.
		return null;
	}
}
