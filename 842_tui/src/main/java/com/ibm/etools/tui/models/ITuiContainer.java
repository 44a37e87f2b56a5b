package com.ibm.etools.tui.models;

import java.util.List;

/** A screen element that holds other elements. */
public interface ITuiContainer {
	List getChildren();

	/** Adds the child and returns the element actually added. */
	ITuiElement addChild(ITuiElement child);

	void removeChild(ITuiElement child);

	boolean canAddChild(ITuiElement child);
}
