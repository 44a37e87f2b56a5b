package com.ibm.etools.ocb.figures;

import org.eclipse.swt.graphics.Cursor;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.PositionConstants;
import com.ibm.etools.draw2d.geometry.Rectangle;

/**
 * A small square handle on a side or corner of the distribute box (direction: PositionConstants
 * flags), showing the resize cursor of that direction. Written here: no part held it.
 */
public class DistributeHandle extends Figure {
	public static final int SIZE = 7;

	private final DistributeFigure owner;
	private final int direction;
	private final Cursor cursor;

	public DistributeHandle(DistributeFigure owner, int direction, Cursor cursor) {
		this.owner = owner;
		this.direction = direction;
		this.cursor = cursor;
	}

	public int getDirection() {
		return direction;
	}

	public Cursor getCursor() {
		return cursor;
	}

	/** Centred on the owner's side or corner that the direction names. */
	public Rectangle getBounds() {
		Rectangle box = owner.getBounds();
		int x = box.x + box.width / 2;
		int y = box.y + box.height / 2;
		if ((direction & PositionConstants.WEST) != 0)
			x = box.x;
		else if ((direction & PositionConstants.EAST) != 0)
			x = box.x + box.width - 1;
		if ((direction & PositionConstants.NORTH) != 0)
			y = box.y;
		else if ((direction & PositionConstants.SOUTH) != 0)
			y = box.y + box.height - 1;
		return new Rectangle(x - SIZE / 2, y - SIZE / 2, SIZE, SIZE);
	}

	protected void paintFigure(Graphics g) {
		Rectangle r = getBounds();
		g.setBackgroundColor(ColorConstants.white);
		g.fillRectangle(r);
		g.setForegroundColor(ColorConstants.black);
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
	}
}
