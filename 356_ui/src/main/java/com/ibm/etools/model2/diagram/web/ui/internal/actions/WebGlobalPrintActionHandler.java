package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.model2.diagram.web.ui.internal.print.ExamplePrintActionHelper;

import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.providers.DiagramWithPrintGlobalActionHandler;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The Class WebGlobalPrintActionHandler. This class provides the handler to handle
 * global printaction. The canHandle method specifies which type of global
 * action can be handled. The doPrint method specifies the print operation to be
 * performed
 */
public class WebGlobalPrintActionHandler extends
		DiagramWithPrintGlobalActionHandler {

	/**
	 * Only the PRINT action id is claimed; any other id returns false, so other global actions
	 * fall through to other handlers.
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {

		final boolean[] result = new boolean[1];
		String actionId = cntxt.getActionId();

		if (actionId.equals(GlobalActionId.PRINT)) {
			result[0] = canPrint();
		}

		return result[0];
	}

	private boolean canPrint() {
		return true;
	}

	/**
	 * Printing is delegated to the helper using the active part, so whatever is active when print
	 * is invoked is what gets printed.
	 */
	protected void doPrint(IGlobalActionContext cntxt) {
		IWorkbenchPart part = cntxt.getActivePart();
		ExamplePrintActionHelper helper = new ExamplePrintActionHelper();
		helper.doPrint(part);
	}

}
