/*
 * Value change event carrying an integer plus a suffix selection index; the three-argument
 * constructor delegates to the four-argument one with suffixSelection set to -1.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

public class PropertyValueIntegerEvent extends PropertyValueEvent {
	public int integer;
	/**
	 * Holds -1 when the caller gave no suffix selection.
	 */
	public int suffixSelection;
	public PropertyValueIntegerEvent(Object eventSource, PropertyPart part, int integer) {
		this(eventSource, part, integer, -1);
	}
	public PropertyValueIntegerEvent(Object eventSource, PropertyPart part, int integer, int suffixSelection) {
		super(eventSource, part);
		this.integer = integer;
		this.suffixSelection = suffixSelection;
	}
}
