package com.ibm.etools.iseries.dds.tui.assembly;

import org.eclipse.swt.widgets.Composite;

/**
 * IAssemblyPage
 * 
 */
public interface IAssemblyPage {

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    /**
     * Create the controls for the page in the specified composite.
     */
    public void createContent(Composite composite);

    /**
     * Update the controls with the selected assembly.
     */
    public void updateContent(AssemblyManager assemblyManager);

}
