package com.ibm.etools.iseries.dds.tui.palette;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Makes the palette viewer of a designer page: its entries can be dragged onto the design area (the
 * page's DesignerPaletteDropTargetListener takes them).
 */
public class DesignerPaletteViewerProvider extends PaletteViewerProvider {

	public DesignerPaletteViewerProvider(EditDomain editDomain, IWorkbenchPart designPage) {
		super(editDomain);
	}

	protected void configurePaletteViewer(PaletteViewer viewer) {
		super.configurePaletteViewer(viewer);
		viewer.addDragSourceListener(new TemplateTransferDragSourceListener(viewer));
	}
}
