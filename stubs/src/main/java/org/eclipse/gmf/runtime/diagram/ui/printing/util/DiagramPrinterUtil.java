// Stand-in: GMF diagram printing DiagramPrinterUtil (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.diagram.ui.printing.util;

import java.util.Map;

import org.eclipse.ui.IEditorPart;

public final class DiagramPrinterUtil {

	private DiagramPrinterUtil() {
	}

	/**
	 * Prints with the print settings over the given diagrams (keyed by qualified name). The stand-in
	 * has no settings dialog: every diagram of the map is handed to the printer, which is then run.
	 */
	public static void printWithSettings(IEditorPart editorPart, Map diagramMap, DiagramPrinter printer) {
		printer.setDiagrams(diagramMap.values());
		printer.run();
	}
}
