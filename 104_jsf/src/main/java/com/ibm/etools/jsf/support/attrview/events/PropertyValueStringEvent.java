/*
 * Value change event carrying a string; BindBrowsePart passes getString(), which is null for empty
 * text, and BindPart passes a fixed marker.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

public class PropertyValueStringEvent extends PropertyValueEvent {
	public String value;
	public PropertyValueStringEvent(Object eventSource, PropertyPart part, String value) {
		super(eventSource, part);
		this.value = value;
	}
}
