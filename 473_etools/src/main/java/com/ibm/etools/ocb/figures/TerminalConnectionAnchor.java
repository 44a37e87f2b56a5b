/*
 * Anchors connections to the tip of a TerminalShape, converted to absolute coordinates, whatever
 * the reference point; anchors with the same owner are equal and hash alike.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.AbstractConnectionAnchor;
import com.ibm.etools.draw2d.geometry.Point;

/**
 * An anchor on a TerminalShape.
 */
public class TerminalConnectionAnchor extends AbstractConnectionAnchor {
public static final String copyright = "(c) Copyright Example Company 2001.";
public TerminalConnectionAnchor(TerminalShape f) {
	super(f);
}
public boolean equals(Object o) {
	return (
		o instanceof TerminalConnectionAnchor &&
		((TerminalConnectionAnchor)o).getOwner() == getOwner()
		);
}
public int hashCode() {
	return getOwner().hashCode();
}
public Point getLocation(Point ptReference) {
	// A new point is made from the tip so translating it leaves the shape's own point unchanged.
	Point centerPoint = new Point(((TerminalShape)getOwner()).getTip());
	getOwner().translateToAbsolute(centerPoint);
	return centerPoint;
}


}
