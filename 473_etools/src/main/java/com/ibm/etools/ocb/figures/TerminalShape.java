package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.Shape;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;
import com.ibm.etools.draw2d.geometry.Rectangle;

import org.eclipse.swt.graphics.Color;

public class TerminalShape extends Shape {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Fill colors picked by the backgroundColor codes below; they are shared by all instances.
	 */
	static Color RED = new Color(null, 255, 70, 70);
	static Color GOLD = new Color(null, 206, 206, 156);
	static Color BLACK = new Color(null, 0, 0, 0);
	static Color YELLOW = new Color(null, 255, 255, 0);

	public static final int LEFT_TO_RIGHT = 1;
	public static final int RIGHT_TO_LEFT = 2;
	public static final int TOP_TO_BOTTOM = 3;
	public static final int BOTTOM_TO_TOP = 4;

	/**
	 * Color codes for setBackground; any other value fills with gold.
	 */
	public static final int RED_COLOR = 5;
	public static final int GOLD_COLOR = 6;
	public static final int FEEDBACK_COLOR = 7;
	
	/**
	 * Each outline starts and ends at the same point so drawPolyline closes it; points are
	 * relative to the shape's location and fit in an 8 x 5 or 5 x 8 box.
	 */
	static PointList LEFT_RIGHT_POINTS = new PointList();
	static PointList RIGHT_LEFT_POINTS;
	static PointList TOP_BOTTOM_POINTS;
	static PointList BOTTOM_TOP_POINTS;
	static {
		LEFT_RIGHT_POINTS.addPoint(0, 0);
		LEFT_RIGHT_POINTS.addPoint(5, 0);
		LEFT_RIGHT_POINTS.addPoint(7, 2);
		LEFT_RIGHT_POINTS.addPoint(5, 4);
		LEFT_RIGHT_POINTS.addPoint(0, 4);
		LEFT_RIGHT_POINTS.addPoint(0, 0);

		RIGHT_LEFT_POINTS = new PointList();
		RIGHT_LEFT_POINTS.addPoint(2, 0);
		RIGHT_LEFT_POINTS.addPoint(7, 0);
		RIGHT_LEFT_POINTS.addPoint(7, 4);
		RIGHT_LEFT_POINTS.addPoint(2, 4);
		RIGHT_LEFT_POINTS.addPoint(0, 2);
		RIGHT_LEFT_POINTS.addPoint(2, 0);

		TOP_BOTTOM_POINTS = new PointList();
		TOP_BOTTOM_POINTS.addPoint(0, 2);
		TOP_BOTTOM_POINTS.addPoint(0, 7);
		TOP_BOTTOM_POINTS.addPoint(4, 7);
		TOP_BOTTOM_POINTS.addPoint(4, 2);
		TOP_BOTTOM_POINTS.addPoint(2, 0);
		TOP_BOTTOM_POINTS.addPoint(0, 2);

		BOTTOM_TOP_POINTS = new PointList();
		BOTTOM_TOP_POINTS.addPoint(0, 0);
		BOTTOM_TOP_POINTS.addPoint(0, 5);
		BOTTOM_TOP_POINTS.addPoint(2, 7);
		BOTTOM_TOP_POINTS.addPoint(4, 5);
		BOTTOM_TOP_POINTS.addPoint(4, 0);
		BOTTOM_TOP_POINTS.addPoint(0, 0);
	}

	protected int orientation = 0;
	protected int backgroundColor = GOLD_COLOR;

	/**
	 * @see Shape#fillShape(Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		switch (backgroundColor) {
			case RED_COLOR :
				graphics.setBackgroundColor(RED);
				break;
			case FEEDBACK_COLOR :
				graphics.setBackgroundColor(YELLOW);
				break;
			default:
				graphics.setBackgroundColor(GOLD);
		}
		// The polygon is rebuilt at the current location on every paint, so moving the shape needs
		// no cached geometry reset.
		graphics.fillPolygon(getTranslatedPoints());
	}

	/**
	 * Returns <code>8 x 5</code>, or <code>5 x 8</code> for the vertical
	 * orientations.
	 * @see com.ibm.etools.draw2d.IFigure#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		// The size is cached on first use, so a later setOrientation between horizontal and
		// vertical keeps the old size unless prefSize is cleared.
		if (prefSize != null)
			return prefSize;

		switch (orientation) {
			case RIGHT_TO_LEFT :
				prefSize = new Dimension(8, 5);
				break;
			case LEFT_TO_RIGHT :
			default :
				prefSize = new Dimension(8, 5);
				break;
			case TOP_TO_BOTTOM :
				prefSize = new Dimension(5, 8);
				break;
			case BOTTOM_TO_TOP :
				prefSize = new Dimension(5, 8);
				break;
		}
		return prefSize;
	}

	/**
	 * Each shape is differently shaped with different coordinates for the tip,
	 * depending on the orientation. So this method serves to allow the tip to
	 * be found easily.
	 */
	public Point getTip() {
		// Tip offsets match the pointed vertex of each outline, e.g. left to right at (7, 2), so a
		// shape at (10, 20) has its tip at (17, 22).
		switch (orientation) {
			case RIGHT_TO_LEFT :
				Point newPoint1 = getBounds().getTopLeft();
				newPoint1.y = newPoint1.y + 2;
				return newPoint1;
			case LEFT_TO_RIGHT :
			default :
				Point newPoint2 = getBounds().getTopLeft();
				newPoint2.x = newPoint2.x + 7;
				newPoint2.y = newPoint2.y + 2;
				return newPoint2;
			case TOP_TO_BOTTOM :
				Point newPoint3 = getBounds().getTopLeft();
				newPoint3.x = newPoint3.x + 2;
				newPoint3.y = newPoint3.y + 7;
				return newPoint3;
			case BOTTOM_TO_TOP :
				Point newPoint4 = getBounds().getTopLeft();
				newPoint4.x = newPoint4.x + 2;
				return newPoint4;
		}
	}

	/**
	 * Unknown orientations, including the initial 0, are drawn as left to right.
	 */
	protected PointList getTranslatedPoints() {
		switch (orientation) {
			case RIGHT_TO_LEFT :
				return translate(RIGHT_LEFT_POINTS, getLocation());
			case LEFT_TO_RIGHT :
				return translate(LEFT_RIGHT_POINTS, getLocation());
			case TOP_TO_BOTTOM :
				return translate(TOP_BOTTOM_POINTS, getLocation());
			case BOTTOM_TO_TOP :
				return translate(BOTTOM_TOP_POINTS, getLocation());
			default :
				return translate(LEFT_RIGHT_POINTS, getLocation());
		}
	}

	/**
	 * Sets the background color to one of the color constants defined above.
	 */
	public void setBackground(int color) {
		// Only stores the code; callers must repaint to show the change.
		if (backgroundColor == color)
			return;
		backgroundColor = color;
	}

	/**
	 * The orientation of the parameters are described by the statics defined
	 * above. These change the appearance of the terminal.
	 */
	public void setOrientation(int theOrientation) {
		orientation = theOrientation;
	}

	/**
	 * Creates a copy of the original poly points translated by the given
	 * parameters.
	 */
	protected PointList translate(PointList source, Point move) {
		PointList result = new PointList();
		for (int i = 0; i < source.size(); i++) {
			Point current = source.getPoint(i);
			result.addPoint(current.x + move.x, current.y + move.y);
		}
		return result;
	}
	/**
	 * The outline is similar in appearance to the fillShape method.
	 * 
	 * @see Shape#outlineShape(Graphics)
	 */
	protected void outlineShape(Graphics graphics) {
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawPolyline(getTranslatedPoints());
	}

	/**
	 * Returns the bounds at the current location, sized to the preferred size.
	 */
	public Rectangle getBounds() {
		// Only the location comes from the stored bounds; the size always comes from the preferred
		// size, whatever size was set.
		Point loc = super.getBounds().getLocation();
		Dimension size = getPreferredSize();
		return new Rectangle(loc.x, loc.y, size.width, size.height);
	}
}
