/*
 * A marquee selection tool that also serves as a drag tracker and keeps the marquee's starting
 * corner fixed to the diagram while the viewer auto-reveals. On the first accepted drag step the
 * start point is recorded relative to the viewer's contents figure; on later steps it is
 * translated back to absolute coordinates and set again, and deactivate clears it.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Marquee drag tracker for the site editor. Keeps the marquee start point
 * fixed relative to the contents while the viewer auto-scrolls.
 * 
 */
public class SiteMarqueeDragTracker extends SiteMarqueeSelectionTool implements
		DragTracker {

	/**
	 * @see org.eclipse.gef.tools.MarqueeDragTracker#MarqueeDragTracker()
	 */
	public SiteMarqueeDragTracker() {
		this(null);
	}

	/**
	 * @see org.eclipse.gef.tools.MarqueeDragTracker#MarqueeDragTracker(org.eclipse.gef.EditPart)
	 */
	public SiteMarqueeDragTracker(EditPart defaultIfEmpty) {
		// The tool stays loaded after the marquee finishes, and defaultIfEmpty, which may be null,
		// is passed on to setSelectEditPartIfEmpty.
		setUnloadWhenFinished(false);
		setSelectEditPartIfEmpty(defaultIfEmpty);
	}

	private PrecisionPoint sourceRelativeStartPoint;

	protected void repairStartLocation() {
		IFigure figure = ((GraphicalEditPart) getCurrentViewer().getContents())
				.getFigure();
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

	protected boolean handleDragInProgress() {
		// The start point is re-anchored on every accepted drag step, right after auto-reveal is
		// restarted at the mouse location.
		if (super.handleDragInProgress()) {
			SiteDragDropUtil.startAutoExpose(getCurrentViewer(), getLocation(),
					null);
			repairStartLocation();
			return true;
		}
		return false;
	}

	public void deactivate() {
		SiteDragDropUtil.stopAutoExpose(getCurrentViewer());
		super.deactivate();
		sourceRelativeStartPoint = null;
	}

}
