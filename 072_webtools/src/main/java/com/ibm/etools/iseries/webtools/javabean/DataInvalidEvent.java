/*
 * SWT Event subtype with no extra state, passed to IDataInvalidListener handlers.
 */
package com.ibm.etools.iseries.webtools.javabean;

import org.eclipse.swt.widgets.Event;

public class DataInvalidEvent extends Event {

	/**
	 * Constructor for DataInvalidEvent.
	 */
	public DataInvalidEvent() {
		super();
	}

}
