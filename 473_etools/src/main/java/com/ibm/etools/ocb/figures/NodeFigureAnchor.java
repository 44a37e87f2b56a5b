/*
 * Anchors connections to a NodeFigure at the edge of a box around its label's icon, padded by 7
 * pixels on every side, rather than at the whole figure. Anchors with the same owner are equal,
 * and the owner must be a NodeFigure for getBox to work.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ChopboxAnchor;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

/**
 * An anchor around the icon of a NodeFigure's label.
 */
public class NodeFigureAnchor extends ChopboxAnchor {
public static final String copyright = "(c) Copyright Example Company 2001.";

public NodeFigureAnchor() {super();}
public NodeFigureAnchor(NodeFigure f) {super(f);}
public boolean equals(Object o) {
	return (
		o instanceof NodeFigureAnchor &&
		((NodeFigureAnchor)o).getOwner() == getOwner()
		);
}
public int hashCode() {
	return getOwner().hashCode();
}
public Point getLocation(Point reference) {
	Rectangle r = Rectangle.SINGLETON;
	r.setBounds(getBox());
	getOwner().translateToAbsolute(r);
	Point centerPoint = r.getCenter();
	// An empty box or a reference at the centre returns the centre, which also avoids dividing by
	// zero below.
	if (r.isEmpty() || reference.equals(centerPoint))	return centerPoint;
	Dimension dimension = reference.getDifference(centerPoint);
	// The centre-to-reference vector is scaled so its larger ratio to the box size becomes one
	// half, landing on the box edge: a 20x20 box centred at (10,10) with reference (30,10) gives
	// ratio 1 and the point (20,10).
	float f1 = (float)Math.abs(dimension.width) / r.width;
	float f2 = (float)Math.abs(dimension.height) / r.height;
	float f3 = Math.max(f1, f2);
	centerPoint.translate(dimension.scale(.5F / f3));
	return centerPoint;
}
public Rectangle getBox() {
	Label labelFigure = ((NodeFigure)getOwner()).getLabel();
	return new Rectangle(
		labelFigure.getIconBounds().x - 7,
		labelFigure.getIconBounds().y - 7,
		labelFigure.getIconBounds().width + 14,
		labelFigure.getIconBounds().height + 14
		);
}
		

}
