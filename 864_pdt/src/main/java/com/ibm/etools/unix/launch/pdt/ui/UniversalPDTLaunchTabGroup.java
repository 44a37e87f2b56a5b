package com.ibm.etools.unix.launch.pdt.ui;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.rse.core.RSECorePlugin;

/**
 * This class creates the Universal PDT tab group
 */
public class UniversalPDTLaunchTabGroup extends AbstractLaunchConfigurationTabGroup
{
    
    /**
     * Constructor
     */
    public UniversalPDTLaunchTabGroup()
    {
        super();
        // wait for RSE Core to be initialized
        try
        {
            // Blocks until RSE core has started, so the main tab can resolve system types.
            // Exceptions are ignored, so the group is built even if the wait fails.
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
        ILaunchConfigurationTab[] tabs = null;
        
        //if 'debug' or 'coverage' mode, create debugging tabs
        //tabs: Main | Arguments | Environment | Source | Debug (PDT) | Common
        if (mode.equalsIgnoreCase(ILaunchManager.DEBUG_MODE) || mode.equalsIgnoreCase("coverage"))
        {
            // Tab order here is the order shown in the dialog, with Common kept last.
            tabs = new ILaunchConfigurationTab[] {
                    new UniversalPDTMainTab(),
                    new UniversalPDTArgumentsTab(),
                    new UniversalProgramEnvironmentTab(),
                    new SourceLookupTab(),
                    new UniversalPDTDebugTab(),
                    new CommonTab()
            };
        }
        //create all other tabs
        //tabs: Main | Arguments | Environment | Common
        else
        {
            tabs = new ILaunchConfigurationTab[] {
                    new UniversalPDTMainTab(),
                    new UniversalPDTArgumentsTab(),                    
                    new UniversalProgramEnvironmentTab(),
                    new CommonTab()
            };
        }
					
        setTabs(tabs);
    }

    
    
}
