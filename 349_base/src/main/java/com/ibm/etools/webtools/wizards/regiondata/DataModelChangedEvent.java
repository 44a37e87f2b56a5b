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

	/** A change of the whole data model from oldValue to newValue (the same object when the model is re-applied); no single property. */
	public DataModelChangedEvent(Object source, Object oldValue, Object newValue) {
		this(source, (String) null);
	}

	public String getProperty() {
		return property;
	}
}
