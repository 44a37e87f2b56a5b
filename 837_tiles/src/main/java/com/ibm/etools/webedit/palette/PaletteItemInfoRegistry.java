package com.ibm.etools.webedit.palette;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.jface.action.IAction;

/**
 * Which palette item an action was made for (written for the build: in no part). The palette registers an
 * item's action when it creates it; a drop action asks for its item when it runs.
 */
public class PaletteItemInfoRegistry {
	private static final PaletteItemInfoRegistry INSTANCE = new PaletteItemInfoRegistry();

	private final Map<IAction, PaletteItemInfo> items = Collections.synchronizedMap(new WeakHashMap<IAction, PaletteItemInfo>());

	public static PaletteItemInfoRegistry getInstance() {
		return INSTANCE;
	}

	/** Records that the action was made for the palette item. */
	public void registerPaletteItemInfo(IAction action, PaletteItemInfo info) {
		if (action != null && info != null)
			items.put(action, info);
	}

	/** @return the palette item the action was made for, or null */
	public PaletteItemInfo getPaletteItemInfo(IAction action) {
		return action == null ? null : items.get(action);
	}
}
