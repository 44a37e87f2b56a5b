package com.ibm.etools.tui.models;

/** A container that lays its children out on a map of its own (a group of fields within a map). */
public interface ITuiMapComposite extends ITuiContainer {
	/** Whether the composite hides what lies under it. */
	boolean isOpaque();
}
