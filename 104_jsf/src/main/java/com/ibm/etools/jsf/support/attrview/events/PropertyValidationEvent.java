/*
 * Property event with no extra data; BindBrowsePart sends one to the validation listener before
 * each string value event.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

public class PropertyValidationEvent extends PropertyEvent {
	public PropertyValidationEvent(Object eventSource, PropertyPart part) {
		super(eventSource, part);
	}
}
