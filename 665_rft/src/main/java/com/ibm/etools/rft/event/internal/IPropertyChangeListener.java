package com.ibm.etools.rft.event.internal;

public interface IPropertyChangeListener {
	
	/**
	 * Both event types share the PropertyChangeEvent base, so one listener receives every event.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * Listener interface implemented by classes that want notification of a property change event.  For
	 * example, a listener may run validation for the given property.
	 */
	public void handlePropertyChange(PropertyChangeEvent event);
}
