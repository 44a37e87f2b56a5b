package com.ibm.etools.iseries.dds.tui.assembly;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;

/**
 * IAssemblyManagerSelectionListener
 * 
 * Interface for selection of model objects
 */
public interface IAssemblyManagerSelectionListener {

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    /**
     * Take the appropriate action for an assembly selection.
     */
    public void assemblySelectedFromAssemblyManager(
            AssemblyManager assemblyManager);

    /**
     * Take the appropriate action for an adapter selection.
     */
    public void adapterSelectedFromAssemblyManager(DesignerAdapter adapter);
    
    /**
     * Update the model element selection (this is literally the selection of 
     * an item) by the user ...
     */
    public void elementSelectedFromAssemblyManager(DesignerAdapter adapter, IDdsElement element);
}
