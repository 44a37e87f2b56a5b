/*
 * Handles the global print action for web diagrams by passing the active part to a print helper.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.model2.diagram.web.ui.print.ExamplePrintActionHelper;

import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.providers.DiagramWithPrintGlobalActionHandler;

public class WebGlobalPrintActionHandler extends DiagramWithPrintGlobalActionHandler {
	/**
	 * WebGlobalPrintActionHandler constructor
	 */
	public WebGlobalPrintActionHandler() {
	}

	protected void doPrint(IGlobalActionContext cntxt) {
		// This is where all the work is done.
		ExamplePrintActionHelper printHelper = new ExamplePrintActionHelper();
		printHelper.doPrint(cntxt.getActivePart());
	}

	/**
	 * Printing is always allowed here, so the outcome of canHandle rests only on the action id.
	 */
	private boolean canPrint() {
		return true;
	}

	/**
	 * Returns true only when the requested global action id is PRINT; any other id gets false, so
	 * every other global action is left to other handlers.
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {
		boolean result[] = new boolean[] { false };
		String actionId = cntxt.getActionId();
		if (actionId.equals(GlobalActionId.PRINT)) {
			result[0] = canPrint();
		}
		return result[0];
	}
}
