package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.ocb.editparts.IGriddableEditPart;
import com.ibm.etools.ocb.figures.GridFigureDecoration;

/** Class which applies constraints to make elements adhere to the grid. */
public class XYLayoutGridConstrainer {

	public static final String copyright = "(c) Copyright Sample Vendor 2001."; //$NON-NLS-1$
		
	/** The grid width, taken from the figure decoration. */
	protected int fGridWidth;
	
	/** The grid height, taken from the figure decoration. */
	protected int fGridHeight;

	/** When non-zero, the constrained rectangle is clipped to the grid border. */
	protected int fGridMargin;	
	
	/** Edit-part being constrained. */
	protected IGriddableEditPart editpart;

	/** FigureDecorator to handle the grid. */
	protected GridFigureDecoration fDecoration;

	/**
	 * Constrains the given rectangle to the grid and returns the adjusted rectangle.
	 */
	public Rectangle adjustConstraintFor(Rectangle r) {

		fGridWidth = getFigureDecoration().getGridWidth();
		fGridHeight = getFigureDecoration().getGridHeight();
		// Bounds of the grid border region
		Rectangle borderBounds =
			getFigureDecoration().getGridBorder(
				((GraphicalEditPart) editpart).getFigure());

		// Constrain X
		int x = borderBounds.x;
		// Half a grid cell is subtracted so the snap goes to the nearest line; with width 10, x=27
		// becomes 22 before snapping.
		if (r.x - fGridWidth / 2 > borderBounds.x) {
			x =
				getFigureDecoration().getNextGridPosition(
					r.x - fGridWidth / 2,
					borderBounds.x,
					fGridWidth);
		}

		// Constrain Y
		int y = borderBounds.y;
		if (r.y - fGridHeight / 2 > borderBounds.y) {
			y =
				getFigureDecoration().getNextGridPosition(
					r.y - fGridHeight / 2,
					borderBounds.y,
					fGridHeight);
		}

		// Constrain width 
		int w = (int) Math.round((double)r.width / fGridWidth) * fGridWidth;
		// Constrain height
		int h = (int) Math.round((double)r.height / fGridHeight) * fGridHeight;

		// Keeps the rectangle within the grid border.
		if (fGridMargin != 0) {
			if (x + w > borderBounds.x + borderBounds.width)
				w = borderBounds.x + borderBounds.width - x;
			if (y + h > borderBounds.y + borderBounds.height)
				h = borderBounds.y + borderBounds.height - y;
			if (x < borderBounds.x)
				x = borderBounds.x;
			if (y < borderBounds.y)
				y = borderBounds.y;
		}
		return new Rectangle(x, y, w, h);
	}

	/**
	 * Sets the edit part being constrained.
	 * @param part The IGriddableEditPart to set
	 */
	public void setEditPart(IGriddableEditPart part) {
		editpart = part;
	}

	/**
	 * Returns the GridFigureDecoration instance, creating one if none is set.
	 * 
	 * @return extended FigureDecoration with grid implementation
	 */
	protected GridFigureDecoration getFigureDecoration() {
		// Made lazily, so a default decoration is used until one is set.
		if (fDecoration == null)
			fDecoration = new GridFigureDecoration();
		return fDecoration;
	}
	
	/**
	* Sets the FigureDecoration property.
	* @param decoration The FigureDecoration to set
	*/
	public void setFigureDecoration(GridFigureDecoration decoration) {
		fDecoration = decoration;
	}
}
