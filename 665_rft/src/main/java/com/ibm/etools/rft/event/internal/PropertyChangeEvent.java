package com.ibm.etools.rft.event.internal;

import org.eclipse.swt.widgets.Event;

/**
 * A PropertyChangeEvent is the base class for all events that are passed through
 * the system.
 */
public class PropertyChangeEvent extends Event {
	/**
	 * Extends the SWT Event so these events can be handled like widget events.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
}
