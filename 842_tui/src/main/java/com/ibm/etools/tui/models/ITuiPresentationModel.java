package com.ibm.etools.tui.models;

/** The root of what a text user interface editor shows: the container of its maps. */
public interface ITuiPresentationModel extends ITuiContainer {
	/** The size of the screen, in characters. */
	org.eclipse.draw2d.geometry.Dimension getSize();
	/** Gives the screen a new size, in characters. */
	void setSize(org.eclipse.draw2d.geometry.Dimension size);
}
