/*
 * Keeps, per IAction, the palette item data along with the point, size and drop flag recorded at
 * registration, in one shared instance. Callers put an entry, read it back through the getters,
 * and remove it when done. Each getter looks up the cell and returns null for an unregistered
 * action, except isDrop, which returns true.
 */
package com.ibm.etools.portal.internal.palette;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.action.IAction;

public class PaletteItemInfoRegistry {

	private static PaletteItemInfoRegistry instance = null;

	/**
	 * Keys are IAction instances, so lookups rely on their equals and hashCode. Putting the same
	 * action again replaces its cell.
	 */
	private Map map = new HashMap();

	private PaletteItemInfoRegistry() {
	}

	public static PaletteItemInfoRegistry getInstance() {
		if (instance == null) {
			synchronized (PaletteItemInfoRegistry.class) {
				if (instance == null)
					instance = new PaletteItemInfoRegistry();
			}
		}
		return instance;
	}

	public void put(IAction action, PaletteItemInfo data, Point pt, Dimension sz, boolean drop) {
		map.put(action, new PaletteItemInfoCell(data, pt, sz, drop));
	}

	public void remove(IAction action) {
		map.remove(action);
	}

	public PaletteItemInfo getPaletteItemInfo(IAction action) {
		PaletteItemInfoCell cell = (PaletteItemInfoCell) map.get(action);
		if (cell != null)
			return cell.getData();
		return null;
	}
	
	public Point getDropPoint(IAction action) {
		PaletteItemInfoCell cell = (PaletteItemInfoCell) map.get(action);
		if (cell != null)
			return cell.getLocation();
		return null;
	}
	
	public Dimension getSweepSize(IAction action) {
		PaletteItemInfoCell cell = (PaletteItemInfoCell) map.get(action);
		if (cell != null)
			return cell.getSize();
		return null;
	}
	
	public boolean isDrop(IAction action) {
		PaletteItemInfoCell cell = (PaletteItemInfoCell) map.get(action);
		if (cell != null)
			return cell.isDrop();
		return true;// unregistered actions are treated as drops
	}

}
