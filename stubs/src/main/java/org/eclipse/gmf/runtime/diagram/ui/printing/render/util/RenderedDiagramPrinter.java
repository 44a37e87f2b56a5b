// Stand-in: GMF diagram printing RenderedDiagramPrinter (prints diagrams as rendered images; outside code, no registry serves GMF).
package org.eclipse.gmf.runtime.diagram.ui.printing.render.util;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.printing.util.DiagramPrinter;

public class RenderedDiagramPrinter extends DiagramPrinter {

	public RenderedDiagramPrinter(PreferencesHint preferencesHint) {
		super(preferencesHint);
	}
}
