/*
 * Supplies the template for palette drag-and-drop. When the default GEF lookup finds none, it
 * falls back to the template of the palette item behind the viewer's locked part. The template is
 * then dropped if an HTML palette viewer reports that it is not activated.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.webedit.palette.HTMLPaletteViewer;
import com.ibm.etools.webedit.palette.model.PaletteItem;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;

class HTMLPaletteTransferDragSourceListener extends
		TemplateTransferDragSourceListener {

	/**
	 * Constructor.
	 * 
	 * @param viewer
	 */
	public HTMLPaletteTransferDragSourceListener(EditPartViewer viewer) {
		super(viewer);
	}


	/**
	 * 
	 * @see org.eclipse.gef.dnd.TemplateTransferDragSourceListener#getTemplate()
	 */
	protected Object getTemplate() {
		Object template = super.getTemplate();

		/* Fall back to the template of the palette's locked part */
		if (template == null) {
			EditPartViewer v = getViewer();
			if (v instanceof PaletteViewerImpl) {
				EditPart p = ((PaletteViewerImpl) v).getLockedPart();
				if (p != null) {
					Object obj = p.getModel();
					if (obj instanceof PaletteItem) {
						template = ((PaletteItem) obj).getTemplate();
					}
				}
			}
		}

		// Checking activation only after a template was found means any result reaching the caller
		// has passed this check. A null template means nothing is transferred.
		if (template != null) {
			EditPartViewer viewer = getViewer();
			if (viewer instanceof HTMLPaletteViewer) {
				if (!((HTMLPaletteViewer) viewer).checkActivation()) {
					template = null;
				}
			}
		}
		return template;
	}
}
