/*
 * Value change event whose payload is a single boolean, held in the public flag field.
 */
package com.ibm.etools.jsf.support.attrview.events;

import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

public class PropertyValueBooleanEvent extends PropertyValueEvent {
	public boolean flag;
	public PropertyValueBooleanEvent(Object eventSource, PropertyPart part, boolean flag) {
		super(eventSource, part);
		this.flag = flag;
	}
}
