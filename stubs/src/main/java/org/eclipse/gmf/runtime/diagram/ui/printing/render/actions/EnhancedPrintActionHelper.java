// Stand-in: GMF diagram printing EnhancedPrintActionHelper (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

import org.eclipse.gmf.runtime.common.ui.action.actions.IPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.printing.actions.DefaultPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.util.RenderedDiagramPrinter;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/** Prints the diagram of an editor part as a rendered image. */
public class EnhancedPrintActionHelper implements IPrintActionHelper {

	public void doPrint(IWorkbenchPart workbenchPart) {
		if (workbenchPart instanceof IEditorPart)
			DefaultPrintActionHelper.doRun((IEditorPart) workbenchPart, new RenderedDiagramPrinter(PreferencesHint.USE_DEFAULTS));
	}
}
