/*
 * Event object passed to assembly property change listeners; it holds no instance data.
 */
package com.ibm.etools.iseries.dds.tui.assembly;

/**
 * AssemblyPropertyChangeEvent
 * 
 */
public class AssemblyPropertyChangeEvent {

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
}
