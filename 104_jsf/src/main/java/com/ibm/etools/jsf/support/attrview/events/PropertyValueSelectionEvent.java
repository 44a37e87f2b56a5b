/*
 * Value change event whose payload is an integer selection, stored as given in the public
 * selection field.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

public class PropertyValueSelectionEvent extends PropertyValueEvent {
	public int selection;
	public PropertyValueSelectionEvent(Object eventSource, PropertyPart part, int selection) {
		super(eventSource, part);
		this.selection = selection;
	}
}
