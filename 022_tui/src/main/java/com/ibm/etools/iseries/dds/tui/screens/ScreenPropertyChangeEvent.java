package com.ibm.etools.iseries.dds.tui.screens;

/**
 * Represents a property change event for screen page properties.
 */
public class ScreenPropertyChangeEvent {

	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

}
