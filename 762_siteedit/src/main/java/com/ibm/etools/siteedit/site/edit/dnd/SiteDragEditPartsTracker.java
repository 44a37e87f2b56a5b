/*
 * Drags site edit parts inside the viewer and decides whether they are linked, cloned or moved.
 * getCommandName gives the request type: "drop.pages.link" while Alt is held, otherwise "clone" or
 * "move" as the GEF clone state decides. One TargetEditPartSelector is shared by
 * updateTargetUnderMouse and updateTargetRequest; it picks the target under the mouse and a drop
 * direction that is stored in the request's extended data. Alt presses and releases and state
 * changes keep the linkActive flag current and erase stale feedback when it flips, and auto-reveal
 * runs during the drag until deactivate stops it.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Cursor;

/**
 * Drag tracker for the site editor.
 * <p>
 * With Alt held the drag links pages, otherwise it clones or moves.
 * </p>
 * 
 */
public class SiteDragEditPartsTracker extends DragEditPartsTracker {

	/**
	 * One selector serves the whole tracker: it is reused on every mouse move and deactivated
	 * together with the tracker.
	 */
	private TargetEditPartSelector selector = new TargetEditPartSelector();

	/**
	 * @param sourceEditPart
	 *            the edit part being dragged
	 */
	public SiteDragEditPartsTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}

	protected String getCommandName() {
		// Link is checked before clone, so holding Alt together with the clone modifier still
		// links.
		if (isLinkActive())
			return "drop.pages.link"; //$NON-NLS-1$
		if (isCloneActive())
			return "clone"; //$NON-NLS-1$
		return "move"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.gef.tools.SimpleDragTracker#getCommand()
	 */
	protected Command getCommand() {
		// When nothing is under the mouse, an unexecutable command is returned instead of null.
		if (getTargetEditPart() == null)
			return UnexecutableCommand.INSTANCE;
		return getTargetEditPart().getCommand(getTargetRequest());
	}

	protected void updateTargetRequest() {
		super.updateTargetRequest();
		// Runs after the superclass has filled in the request; the selector is refreshed at the
		// current location so that the stored direction matches the command name in effect now.
		selector
				.updateTarget(getCurrentViewer(), getLocation(), getCommandName());
		getTargetRequest().getExtendedData().put(
				"site.request.extenede.key.direction", //$NON-NLS-1$
				Integer.valueOf(selector.getDirection()));
	}

	private PrecisionPoint sourceRelativeStartPoint;

	/**
	 * On the first call the drag start is recorded in the source figure's relative coordinates;
	 * later calls map it back to absolute coordinates, so the start location follows the figure
	 * when the viewer scrolls.
	 */
	protected void repairStartLocation() {
		IFigure figure = ((GraphicalEditPart) getSourceEditPart()).getFigure();
		if (sourceRelativeStartPoint == null) {
			sourceRelativeStartPoint = new PrecisionPoint(getStartLocation());
			figure.translateToRelative(sourceRelativeStartPoint);
		} else {
			// shallow copy
			PrecisionPoint newStart = (PrecisionPoint) sourceRelativeStartPoint
					.getCopy();
			figure.translateToAbsolute(newStart);
			setStartLocation(newStart);
		}
	}

	protected boolean updateTargetUnderMouse() {
		if (!isTargetLocked()) {
			selector.updateTarget(getCurrentViewer(), getLocation(),
					getCommandName());
			// Returns true only when the selector picked a different edit part.
			if (getTargetEditPart() != selector.getTarget()) {
				setTargetEditPart(selector.getTarget());
				return true;
			}
		}
		return false;
	}

	protected boolean handleDragInProgress() {
		if (super.handleDragInProgress()) {
			// Every accepted drag step restarts auto-reveal at the current mouse location.
			SiteDragDropUtil.startAutoExpose(getCurrentViewer(), getLocation(),
					getTargetEditPart());
			return true;
		}
		return false;
	}

	public void deactivate() {
		// Auto-reveal is stopped first, and the recorded start point is cleared so that the next
		// drag records a fresh one.
		SiteDragDropUtil.stopAutoExpose(getCurrentViewer());
		super.deactivate();
		selector.deactivate();
		sourceRelativeStartPoint = null;
	}

	protected Cursor calculateCursor() {
		Cursor result = super.calculateCursor();
		// The tree-move cursor replaces the default cursor only for a link request; any other
		// cursor chosen by the superclass is kept.
		if (result == getDefaultCursor()) {
			if (getTargetRequest().getType().equals(
					"drop.pages.link")) { //$NON-NLS-1$
				result = SharedCursors.CURSOR_TREE_MOVE;
			}
		}
		return result;
	}

	protected boolean handleKeyDown(KeyEvent e) {
		boolean result = super.handleKeyDown(e);
		// Pressing or releasing Alt switches link mode and reruns the drag step at once, so the
		// request type and feedback change without waiting for a mouse move.
		if (acceptLink(e)) {
			setLinkActive(e, false, true);
			handleDragInProgress();
			return true;
		}
		return result;
	}

	protected boolean handleKeyUp(KeyEvent e) {
		boolean result = super.handleKeyUp(e);
		if (acceptLink(e)) {
			setLinkActive(e, true, false);
			handleDragInProgress();
			return true;
		}
		return result;
	}

	private boolean acceptLink(KeyEvent e) {
		if (e.keyCode == SWT.ALT) {
			return true;
		}
		return false;
	}

	private void setLinkActive(KeyEvent e, boolean upEvent, boolean downEvent) {
		// A key event's stateMask holds the modifiers as they were before this key changed, so the
		// key's own bit is cleared on release and set on press. Example: pressing Alt with no
		// other modifier gives stateMask 0, which becomes SWT.ALT.
		int stateMask = e.stateMask;
		if (upEvent)
			stateMask &= ~e.keyCode;
		if (downEvent)
			stateMask |= e.keyCode;
		setLinkActive(stateMask);
	}

	private void setLinkActive(int stateMask) {
		boolean linkActive = (stateMask & SWT.ALT) != 0;
		// If the state did not change, the method returns early; when it flips, the old source and
		// target feedback is erased first, because that feedback was drawn for the previous
		// request type.
		if (this.linkActive == linkActive)
			return;
		eraseSourceFeedback();
		eraseTargetFeedback();
		this.linkActive = linkActive;
	}

	protected boolean isLinkActive() {
		return linkActive;
	}

	private boolean linkActive;

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.gef.tools.AbstractTool#setState(int)
	 */
	protected void setState(int state) {
		super.setState(state);
		// Entering any drag state sets link mode from the current Alt key, so a drag that begins
		// with Alt already held links from the start.
		if (isInState(STATE_DRAG_IN_PROGRESS | STATE_ACCESSIBLE_DRAG
				| STATE_ACCESSIBLE_DRAG_IN_PROGRESS)) {
			setLinkActive(getCurrentInput().isAltKeyDown() ? SWT.ALT : 0);
		}
	}
}
