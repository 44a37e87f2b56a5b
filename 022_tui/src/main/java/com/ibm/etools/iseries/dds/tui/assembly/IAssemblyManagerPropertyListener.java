package com.ibm.etools.iseries.dds.tui.assembly;

/**
 * IAssemblyManagerPropertyListener
 * 
 */
public interface IAssemblyManagerPropertyListener
{

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009.";  //$NON-NLS-1$

    /**
     * This receives a text value from the manager; its meaning is defined by the implementations.
     */
    public void doTest(String text);

    /**
     * Called when an assembly property changed in the assembly manager.
     */
    public void assemblyPropertyChangedFromAssemblyManager(
            AssemblyPropertyChangeEvent event);
}
