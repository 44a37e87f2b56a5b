package com.ibm.etools.webtools.wizards.regiondata;

import java.util.EventObject;

/**
 * A change of one property of a region data model.
 */
public class DataModelChangedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final String property;

	public DataModelChangedEvent(Object source, String property) {
		super(source);
		this.property = property;
	}

	public String getProperty() {
		return property;
	}
}
