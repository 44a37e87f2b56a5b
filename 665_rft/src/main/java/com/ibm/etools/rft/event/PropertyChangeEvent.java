package com.ibm.etools.rft.event;

import org.eclipse.swt.widgets.Event;

/**
 * Extends the SWT Event so property changes reuse its fields; subclasses add their own data.
 */
public class PropertyChangeEvent extends Event
{

	public static final String copyright =
		"(c) Copyright Acme Corporation 2001.";
}
