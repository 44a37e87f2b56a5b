/*
 * Accepts template drops from within the editor and uses the dragged template object, cast to
 * String, as the request type.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.swt.dnd.DND;

/**
 * 内部からのtransfer.<br/>
 * 
 */
class SiteTemplateTransferDropTargetListener extends
		AbstractSiteTransferDropTargetListener {

	public SiteTemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer, TemplateTransfer.getInstance());
	}

	protected String getCommandName() {
		return (String) TemplateTransfer.getInstance().getTemplate();
	}

	/**
	 * Always reports a copy operation.
	 */
	protected void handleDragOperationChanged() {
		// Forcing DROP_COPY here and on every drag-over means the drop is always reported as a
		// copy, whatever modifier keys are held.
		getCurrentEvent().detail = DND.DROP_COPY;
		super.handleDragOperationChanged();
	}

	protected void handleDragOver() {
		getCurrentEvent().detail = DND.DROP_COPY;
		// Asks SWT for scroll and expand feedback while the drag hovers over the viewer.
		getCurrentEvent().feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
		super.handleDragOver();
	}

}
