/*
 * Connection anchor that puts the attachment point on the owner figure's border, aligned with the
 * reference point where it can be. getLocation works in absolute coordinates, and getBox supplies
 * the owner's bounds.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class AlignedAnchor extends AbstractConnectionAnchor {

	/**
	 * Creates a new AlignedAnchor for the given figure.
	 * @param figure
	 * 
	 */
	public AlignedAnchor(IFigure figure) {
		super(figure);
	}
	
	public Point getLocation(Point reference) {
		// Rectangle.SINGLETON is shared, so the bounds are copied into it and it must not be kept
		// past this call.
		Rectangle box = Rectangle.SINGLETON;
		box.setBounds(getBox());
		getOwner().translateToAbsolute(box);

		// When the reference is to the right, the point slides along the right edge to the
		// reference's y, clamped to the corners; box (0,0,100,50) and reference (150,20) give
		// (100,20).
		if (reference.x >= box.x + box.width){
			if (reference.y >= box.y && reference.y <= box.y + box.height)
				return new Point(box.x + box.width, reference.y);
			else if (reference.y >= box.y + box.height)
				return new Point(box.x + box.width, box.y + box.height);
			else 
				return new Point(box.x + box.width, box.y); 			
		}
		if (box.x >= reference.x) {
			if (reference.y >= box.y && reference.y <= box.y + box.height){
				return new Point (box.x, reference.y);
			}
			else if (reference.y >= box.y + box.height){
				return new Point (box.x, box.y + box.height);
			}
			else 
				return new Point (box.x, box.y);
		}

		// Here the reference lies strictly between the left and right edges. The point snaps to
		// the top edge when the reference is at or above the top, otherwise to the bottom edge, at
		// the reference's x.
		if (box.y >= reference.y) {
			if (box.x <= reference.x && box.x + box.width >= reference.x) {
				return new Point (reference.x, box.y);
			}
			else if (box.x + box.width <= reference.x)
				return new Point(box.x + box.width, box.y);
			else 
				return new Point(box.x, box.y);
		} else {
			if (box.x <= reference.x && box.x + box.width >= reference.x) {
				return new Point (reference.x, box.y + box.height);
			}
			else if (box.x + box.width <= reference.x)
				return new Point(box.x + box.width, box.y);
			else 
				return new Point(box.x, box.y);
		}
	}
	
	protected Rectangle getBox() {
		return getOwner().getBounds();
	}
}
