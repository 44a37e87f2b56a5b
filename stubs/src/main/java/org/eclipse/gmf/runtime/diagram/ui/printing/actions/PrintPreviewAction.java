// Stand-in: GMF diagram printing PrintPreviewAction (the print preview window; outside code, no registry serves GMF).
package org.eclipse.gmf.runtime.diagram.ui.printing.actions;

import org.eclipse.gmf.runtime.common.ui.action.actions.IPrintActionHelper;
import org.eclipse.jface.action.Action;

/**
 * Shows the print preview of the active diagram; its print button prints through the helper. The
 * stand-in keeps the helper; the preview window of the real GMF action is not part of it.
 */
public class PrintPreviewAction extends Action {

	private final IPrintActionHelper printActionHelper;

	public PrintPreviewAction(IPrintActionHelper printActionHelper) {
		this.printActionHelper = printActionHelper;
	}

	public IPrintActionHelper getPrintActionHelper() {
		return printActionHelper;
	}
}
