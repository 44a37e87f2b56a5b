package com.ibm.etools.tui.models;

/** A map: a form laid out on a screen grid of rows and columns (its size, in characters). */
public interface ITuiMap extends ITuiForm, ITuiPositionable, ITuiMapComposite {
	/** The rows (1-based) the map hides what lies under it on, or null when it hides none. */
	int[] getOpaqueRows();
}
