package com.ibm.etools.systems.application.visual.editor.tools.impl;

import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.AbstractCollapsableFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;

/**
 * The drag tracker of a collapsable container: a click on the container's twistie collapses or
 * expands it; anywhere else the container is selected and dragged as usual.
 */
public class ArtifactCollapseEditPartTracker extends DragEditPartsTrackerEx {

	public ArtifactCollapseEditPartTracker(GraphicalEditPart sourceEditPart) {
		super(sourceEditPart);
	}

	protected boolean handleButtonDown(int button) {
		if (button == 1) {
			IFigure figure = ((GraphicalEditPart)getSourceEditPart()).getFigure();
			if (figure instanceof AbstractCollapsableFigure) {
				AbstractCollapsableFigure collapsable = (AbstractCollapsableFigure)figure;
				Point point = getLocation().getCopy();
				figure.translateToRelative(point);
				if (collapsable.needToggler() && collapsable.isInCollapseIconArea(point)) {
					if (collapsable.isCollapsed())
						collapsable.expand();
					else
						collapsable.collapse();
					return true;
				}
			}
		}
		return super.handleButtonDown(button);
	}
}
