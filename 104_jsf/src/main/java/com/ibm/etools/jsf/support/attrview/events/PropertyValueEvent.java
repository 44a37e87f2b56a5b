/*
 * Abstract base for value change events; each subclass here adds its own typed payload field.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

public abstract class PropertyValueEvent extends PropertyEvent {
	public PropertyValueEvent(Object eventSource, PropertyPart part) {
		super(eventSource, part);
	}
}
