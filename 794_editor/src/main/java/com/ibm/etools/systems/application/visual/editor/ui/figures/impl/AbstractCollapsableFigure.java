package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.ui.figures.ICollapseableFigure;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

/**
 * The figure of a container node that can be collapsed: its collapsed state is that of its edit
 * part (an ICollapsableEditPart), and it shows a twistie when the container has more than one
 * child to hide.
 */
public abstract class AbstractCollapsableFigure extends AbstractFeedbackNodeFigure implements ICollapseableFigure {

	private boolean collapsed = false;

	public AbstractCollapsableFigure(IMapMode mapMode, IGraphicalEditPart editPart) {
		super(mapMode, editPart);
	}

	/** Takes the collapsed state from the edit part. */
	protected void initCollapseState() {
		if (editPart instanceof ICollapsableEditPart)
			collapsed = ((ICollapsableEditPart)editPart).isCollapsed();
	}

	public boolean isCollapsed() {
		if (editPart instanceof ICollapsableEditPart)
			return ((ICollapsableEditPart)editPart).isCollapsed();
		return collapsed;
	}

	public void collapse() {
		setCollapsed(true);
	}

	public void expand() {
		setCollapsed(false);
	}

	private void setCollapsed(boolean collapse) {
		collapsed = collapse;
		if (needToggler()) {
			((ICollapsableEditPart)editPart).setCollapsed(collapse);
			revalidate();
			repaint();
		}
	}

	public boolean needToggler() {
		return requireCollapseableTwistie();
	}

	/** Whether the container has children to hide (more than one semantic child). */
	public boolean requireCollapseableTwistie() {
		return editPart instanceof ICollapsableEditPart
				&& ((ICollapsableEditPart)editPart).getSemanticChildrenNumber() > 1;
	}

	/** The area of the twistie (in the figure's coordinates), null before it is painted. */
	protected abstract Rectangle getCollapseIconArea();

	/** Whether the point (in the figure's coordinates) is on the twistie. */
	public boolean isInCollapseIconArea(Point point) {
		Rectangle area = getCollapseIconArea();
		return area != null && point != null && area.contains(point);
	}
}
