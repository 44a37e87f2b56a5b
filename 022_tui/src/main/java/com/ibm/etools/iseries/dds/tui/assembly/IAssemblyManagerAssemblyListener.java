package com.ibm.etools.iseries.dds.tui.assembly;

import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;

/**
 * IAssemblyManagerAssemblyListener
 * 
 * This interface specifies the methods needed to get notified of
 * when a record is added to, moved in, or removed from an assembly.
 */
public interface IAssemblyManagerAssemblyListener {

    /**
     * These notifications come from the assembly manager when an assembly's record membership or
     * order changes.
     */
    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
    /**
     * Called when a record is added to an assembly.
     */
    public void recordAdded(DesignerAdapterRecord recordAdapter);
    /**
     * Called when a record is moved in an assembly.
     */
    public void recordMoved(DesignerAdapterRecord recordAdapter);
    /**
     * Called when a record is removed from an assembly.
     */
    public void recordRemoved(int iIndex);
}
