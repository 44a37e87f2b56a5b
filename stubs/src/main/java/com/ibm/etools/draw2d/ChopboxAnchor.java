// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): an anchor on the edge of a box (the
// owner's bounds by default), where the line from the box's centre to the reference point crosses it.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class ChopboxAnchor extends AbstractConnectionAnchor {

	public ChopboxAnchor() {
	}

	public ChopboxAnchor(IFigure owner) {
		super(owner);
	}

	protected Rectangle getBox() {
		return getOwner().getBounds();
	}

	public Point getLocation(Point reference) {
		Rectangle r = new Rectangle(getBox());
		getOwner().translateToAbsolute(r);
		Point center = r.getCenter();
		if (r.isEmpty() || reference.equals(center))
			return center;
		Dimension d = reference.getDifference(center);
		float f = Math.max((float) Math.abs(d.width) / r.width, (float) Math.abs(d.height) / r.height);
		return center.translate(d.scale(.5F / f));
	}
}
