package com.ibm.etools.webedit.editpolicies;

import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.MoveHandleLocator;

public class ElementMoveHandle extends MoveHandle {
	
	protected boolean dragInside = true;
	protected boolean isAbsolute = false;
	
	/**
	 * Constructor for ElementMoveHandle.
	 * @param owner GraphicalEditPart owner of the handle.
	 * @param dragInside If true, drag is possible inside the figure bounds. If false, drag is with in the selection figure.
	 * @param isAbsolute Passed on to the ElementDragTracker.
	 */
	public ElementMoveHandle(GraphicalEditPart owner, boolean dragInside, boolean isAbsolute) {
		this(owner, new MoveHandleLocator(owner.getFigure()), dragInside, isAbsolute);
	}
	
	/**
	 * Constructor for ElementMoveHandle.
	 * @param owner GraphicalEditPart owner of the handle.
	 * @param loc The Locator for handle.
	 * @param dragInside If true, drag is possible inside the figure bounds. If false, drag is with in the selection figure.
	 * @param isAbsolute Passed on to the ElementDragTracker.
	 */
	public ElementMoveHandle(GraphicalEditPart owner, Locator loc, boolean dragInside, boolean isAbsolute) {
		super(owner, loc);
		this.isAbsolute = isAbsolute;
		this.dragInside = dragInside;
		setDragTracker(new ElementDragTracker(owner, isAbsolute));
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.handles.MoveHandle#containsPoint(int, int)
	 */
	public boolean containsPoint(int x, int y) {
		// With dragInside the whole bounds accept the drag.
		if (dragInside) return getBounds().contains(x, y);
		
		// Otherwise only a 4-pixel band around the bounds counts, so clicks inside the figure pass
		// through to it.
		Rectangle outer = getBounds().getCopy().expand(4, 4);
		Rectangle inner = getBounds();
		if (outer.contains(x, y) && !inner.contains(x, y)) {
			return true;
		}
		return false;
	}
	

}
