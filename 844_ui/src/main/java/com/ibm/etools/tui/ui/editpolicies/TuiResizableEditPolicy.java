package com.ibm.etools.tui.ui.editpolicies;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

/** Resizing of a TUI element's edit part; the drag feedback figure is open to subclasses' callers. */
public class TuiResizableEditPolicy extends ResizableEditPolicy {

	/** The figure that shows the element's new bounds while it is dragged or resized. */
	public IFigure getFeedbackFigure() {
		return getDragSourceFeedbackFigure();
	}
}
