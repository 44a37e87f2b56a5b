package com.ibm.etools.fcb.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Cursor;

/**
 * A small square handle on one side or corner (its locator type, a PositionConstants direction) of
 * the distribute box: dragging it stretches the box (the box hears the handle's drag events), and
 * it keeps to its place on the box when the box moves.
 */
public class FCBDistributeHandle extends Figure implements FigureListener {

	private static final int SIZE = 7;

	private final FCBDistributeFigure box;
	private final int locatorType;

	public FCBDistributeHandle(FCBDistributeFigure box, int locatorType, Cursor cursor) {
		this.box = box;
		this.locatorType = locatorType;
		setCursor(cursor);
		setOpaque(true);
		setBackgroundColor(ColorConstants.black);
		addMouseMotionListener(box);
		box.addFigureListener(this);
		relocate();
	}

	public int getLocatorType() {
		return locatorType;
	}

	/** The point of the box's bounds this handle sits on. */
	public Point getReferencePoint() {
		Rectangle r = box.fBounds;
		switch (locatorType) {
			case PositionConstants.NORTH_WEST: return r.getTopLeft();
			case PositionConstants.NORTH_EAST: return r.getTopRight();
			case PositionConstants.SOUTH_WEST: return r.getBottomLeft();
			case PositionConstants.SOUTH_EAST: return r.getBottomRight();
			case PositionConstants.SOUTH: return r.getBottom();
			case PositionConstants.EAST: return r.getRight();
			case PositionConstants.WEST: return r.getLeft();
			default: return r.getTop();
		}
	}

	protected void relocate() {
		Point p = getReferencePoint();
		setBounds(new Rectangle(p.x - SIZE / 2, p.y - SIZE / 2, SIZE, SIZE));
	}

	public void figureMoved(IFigure source) {
		relocate();
	}

	protected void paintFigure(Graphics g) {
		g.fillRectangle(getBounds());
	}
}
