package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class VisualComponentAnchor extends AbstractConnectionAnchor {

/**
 * This leaves the owner unset, so a subclass using it must supply its own box or owner.
 */
protected VisualComponentAnchor() { }

public VisualComponentAnchor(IFigure owner) {
	super (owner);
}

public Point getLocation(Point reference) {

	// If reference point is right of the bounding box then connect to
	// right of bounding box, else connect to left.

	Rectangle box = Rectangle.SINGLETON;
	box.setBounds(getBox());
	getOwner().translateToAbsolute(box);

	// The anchor is at mid-height on the right or left side. For example, a box at x 10 with width
	// 50 sends any reference with x above 60 to the right edge at x 60; a reference at exactly 60
	// goes to the left edge.
	if (reference.x > box.x + box.width)
		return new Point(box.x + box.width, box.y + box.height/2);
	else
		return new Point(box.x, box.y + box.height/2);
}
protected Rectangle getBox() {
	// Subclasses may narrow the box, for example to a child figure.
	return getOwner().getBounds();
}
}
