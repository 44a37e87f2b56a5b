/*
 * Event base that carries the property part it concerns, alongside the standard event source
 * object.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import java.util.EventObject;

public class PropertyEvent extends EventObject {
	public PropertyPart part;
	public PropertyEvent(Object eventSource, PropertyPart part) {
		super(eventSource);
		this.part = part;
	}
}
