package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.model.PaletteItemData;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.action.IAction;

/**
 * Which palette item an action was made for (written for the build: in no part). The palette registers an
 * item's action, with the drop location and swept size when there are any, while the action runs; a drop
 * action asks for its item when it runs.
 */
public class PaletteItemInfoRegistry {
	private static final PaletteItemInfoRegistry INSTANCE = new PaletteItemInfoRegistry();

	/** what was registered for one action */
	private static class Cell {
		final PaletteItemData data;
		final Point location;
		final Dimension size;
		final boolean drop;

		Cell(PaletteItemData data, Point location, Dimension size, boolean drop) {
			this.data = data;
			this.location = location;
			this.size = size;
			this.drop = drop;
		}
	}

	private final Map<IAction, Cell> items = Collections.synchronizedMap(new WeakHashMap<IAction, Cell>());

	public static PaletteItemInfoRegistry getInstance() {
		return INSTANCE;
	}

	/** Records that the action was made for the palette item. */
	public void registerPaletteItemInfo(IAction action, PaletteItemInfo info) {
		if (action != null && info != null)
			items.put(action, new Cell(info, null, null, true));
	}

	/**
	 * Records the palette item the action runs for, with the drop location and swept size (null when there are
	 * none) and whether the action runs for a drop; it replaces an earlier record of the action.
	 */
	public void put(IAction action, PaletteItemData data, Point location, Dimension size, boolean drop) {
		if (action != null)
			items.put(action, new Cell(data, location, size, drop));
	}

	public void remove(IAction action) {
		if (action != null)
			items.remove(action);
	}

	/** @return the palette item the action was made for, when it is a tag item, or null */
	public PaletteItemInfo getPaletteItemInfo(IAction action) {
		Cell cell = action == null ? null : items.get(action);
		return cell != null && cell.data instanceof PaletteItemInfo ? (PaletteItemInfo) cell.data : null;
	}

	/** @return whether the action runs for a drop; an action with no record counts as a drop */
	public boolean isDrop(IAction action) {
		Cell cell = action == null ? null : items.get(action);
		return cell == null || cell.drop;
	}
}
