/*
 * Holds, with no setters, a PaletteItemInfo together with a location, a size and a drop flag.
 * PaletteItemInfoRegistry stores one cell per action and reads these values back through the
 * getters.
 */
package com.ibm.etools.portal.internal.palette;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

class PaletteItemInfoCell {
	private PaletteItemInfo data;
	private Point location;
	private Dimension size;
	private boolean drop;

	public PaletteItemInfoCell(PaletteItemInfo data, Point pt, Dimension sz,
			boolean drop) {
		this.data = data;
		location = pt;
		size = sz;
		this.drop = drop;
	}

	public PaletteItemInfo getData() {
		return data;
	}

	public Point getLocation() {
		return location;
	}
	
	public Dimension getSize() {
		return size;
	}
	
	public boolean isDrop() {
		return drop;
	}
	
}
