/*
 * Property event that also records a text selection range as an SWT Point, as built from a text
 * field's getSelection in BindBrowsePart.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.graphics.Point;

public class PropertyTextSelectionEvent extends PropertyEvent {

	/**
	 * Start offset in x and end offset in y, as Text.getSelection reports them.
	 */
	private Point selection;
	public PropertyTextSelectionEvent(Object eventSource, PropertyPart part, Point selection) {
		super(eventSource, part);
		this.selection = selection;
	}

}
