/*
 * Builds the launch dialog tabs for core-file debugging, first blocking in the constructor until
 * RSE core has finished initializing. The tab list is fixed and does not depend on the launch
 * mode.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.rse.core.RSECorePlugin;

/**
 * This class creates the core file tab group
 */
public class UniversalPDTPostMortemTabGroup extends AbstractLaunchConfigurationTabGroup
{
    
    /**
     * Constructor
     */
    public UniversalPDTPostMortemTabGroup()
    {
        super();
        // wait for RSE Core to be initialized
        try
        {
            // Blocks until RSE core is initialized, so the core registry used by the main tab's
            // system-type lookup is ready. Any exception is swallowed and construction continues.
            RSECorePlugin.waitForInitCompletion();
            
        }
        catch (Exception exception)
        {
        }
    }
    
    

    /** 
     * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog, java.lang.String)
     */
    public void createTabs(ILaunchConfigurationDialog dialog, String mode)
    {
        // The mode argument is never read, so every mode gets the same four tabs in the order
        // below.
        ILaunchConfigurationTab[] tabs = null;
        
        
        //tabs: Main | Source | Debug (PDT) | Common
        tabs = new ILaunchConfigurationTab[] {
                    new UniversalPDTPostMortemMainTab(),
                    new SourceLookupTab(),
                    new UniversalPDTDebugTab(),
                    new CommonTab()
            };

        // Hands the array to the superclass, which returns it from getTabs.
        setTabs(tabs);
    }

    
    
}
