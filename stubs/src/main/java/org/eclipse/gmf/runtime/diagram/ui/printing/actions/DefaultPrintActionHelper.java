// Stand-in: GMF diagram printing DefaultPrintActionHelper (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.diagram.ui.printing.actions;

import java.util.Collections;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.printing.util.DiagramPrinter;
import org.eclipse.ui.IEditorPart;

public final class DefaultPrintActionHelper {

	private DefaultPrintActionHelper() {
	}

	/** Prints the diagram of the given editor (nothing when it is not a diagram editor). */
	public static void doRun(IEditorPart editorPart, DiagramPrinter printer) {
		if (!(editorPart instanceof DiagramEditor))
			return;
		printer.setDiagrams(Collections.singletonList(((DiagramEditor) editorPart).getDiagram()));
		printer.run();
	}
}
