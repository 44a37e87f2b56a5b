package com.ibm.etools.iseries.dds.tui.assembly;

/**
 * IAssemblyPropertyChangeListener
 * 
 */
public interface IAssemblyPropertyChangeListener {

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    /**
     * Called when a property of the assembly changed.
     */
    public void assemblyPropertyChanged(AssemblyPropertyChangeEvent event);
}
