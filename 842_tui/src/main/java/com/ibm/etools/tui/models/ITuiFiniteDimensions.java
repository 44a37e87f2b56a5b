package com.ibm.etools.tui.models;

import org.eclipse.draw2d.geometry.Dimension;

/** A presentation model whose screens come in a fixed set of sizes. */
public interface ITuiFiniteDimensions {
	/** The size a new screen gets. */
	Dimension getDefaultDimension();

	/** The sizes a screen may have. */
	Dimension[] getSupportedDimensions();
}
