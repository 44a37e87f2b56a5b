package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

/**
 * A base drop target listener for the site editor. It finds the target
 * <code>EditPart</code> and the drop direction through a
 * {@link TargetEditPartSelector} and builds the <code>Request</code> from
 * the command name.
 * 
 */
abstract class AbstractSiteTransferDropTargetListener extends
		AbstractTransferDropTargetListener {

	private final TargetEditPartSelector selector = new TargetEditPartSelector();

	/**
	 * Creates an AbstractSiteTransferDropTargetListener based on the given
	 * Viewer and Transfer type.
	 * 
	 * @param viewer
	 *            the Viewer
	 * @param xfer
	 *            the Transfer type
	 */
	public AbstractSiteTransferDropTargetListener(EditPartViewer viewer,
			Transfer xfer) {
		super(viewer, xfer);
	}

	/**
	 * Subclasses must override.
	 * 
	 * @return the command name used as request type.
	 */
	abstract protected String getCommandName();

	/**
	 * Subclasses may override.
	 * 
	 * @see AbstractTransferDropTargetListener#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// The command name also serves as the request type; a null name gives a request with no
		// type.
		return new Request(getCommandName());
	}

	protected void updateTargetEditPart() {
		// The selector, not the default hit test, chooses the target, because the target also
		// depends on the request type.
		selector.updateTarget(getViewer(), getDropLocation(), getCommandName());
		setTargetEditPart(selector.getTarget());
	}

	/**
	 * Sets the request type and the drop direction found by the selector.
	 */
	protected void updateTargetRequest() {
		selector.updateTarget(getViewer(), getDropLocation(), getCommandName());
		// The type is set again on every update, because the command name can change during the
		// drag, for example when the operation changes.
		getTargetRequest().setType(getCommandName());
		getTargetRequest().getExtendedData().put(
				"site.request.extenede.key.direction", //$NON-NLS-1$
				Integer.valueOf(selector.getDirection()));
	}

	protected void handleDragOver() {
		super.handleDragOver();

		final Command command = getCommand();
		// A missing or refused command shows as no drop, even if the superclass allowed one.
		if (command == null || !command.canExecute()) {
			getCurrentEvent().detail = DND.DROP_NONE;
		}

		if (getViewer() != null) {
			getViewer().flush();
		}
		// Dispatch pending UI events for up to 10ms.
		final long targetTime = System.currentTimeMillis() + 10;
		// Pending paint and scroll events are pumped for up to 10 ms so that the viewer redraws
		// during a native drag. The loop stops early when the queue is empty.
		while (System.currentTimeMillis() < targetTime
				&& Display.getCurrent().readAndDispatch()) {
		}
	}

	protected void handleDrop() {
		super.handleDrop();
		// Auto-reveal starts at the drop location.
		SiteDragDropUtil.startAutoExpose(getViewer(), getDropLocation(),
				getTargetEditPart());
	}

	protected void unload() {
		// Revealing is stopped before the selector and the superclass are torn down.
		SiteDragDropUtil.stopAutoExpose(getViewer());
		selector.deactivate();
		super.unload();
	}

}
