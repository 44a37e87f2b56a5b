// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): an anchor held by an owner figure,
// which answers where a connection coming from a reference point attaches.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Point;

public abstract class AbstractConnectionAnchor implements ConnectionAnchor {
	private IFigure owner;

	public AbstractConnectionAnchor() {
	}

	public AbstractConnectionAnchor(IFigure owner) {
		this.owner = owner;
	}

	public IFigure getOwner() {
		return owner;
	}

	public void setOwner(IFigure owner) {
		this.owner = owner;
	}

	/** The attachment point, in absolute coordinates, for a connection coming from reference. */
	public abstract Point getLocation(Point reference);
}
