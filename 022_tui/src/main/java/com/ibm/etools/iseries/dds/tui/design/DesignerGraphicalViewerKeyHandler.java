package com.ibm.etools.iseries.dds.tui.design;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;

/**
 * The key handler of the designer's graphical viewer: arrow keys move the selection between the
 * edit parts of the screen (GEF's graphical viewer navigation).
 */
public class DesignerGraphicalViewerKeyHandler extends GraphicalViewerKeyHandler {

	public DesignerGraphicalViewerKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}
}
