/*
 * Callback contract through which implementers receive property change events.
 */
package com.ibm.etools.rft.event;

public interface IPropertyChangeListener
{

	public static final String copyright =
		"(c) Copyright Acme Corporation 2001.";
	public void handlePropertyChange(PropertyChangeEvent event);
}
