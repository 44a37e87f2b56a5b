package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.launch.remoteJava.ui.UniversalJavaArgumentsTab;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.rse.core.RSECorePlugin;

/**
 * This class creates the Universal PDT JNI tab group
 */
public class UniversalPDTJavaJNITabGroup extends AbstractLaunchConfigurationTabGroup
{
    
    /**
     * Constructor
     */
    public UniversalPDTJavaJNITabGroup()
    {
        super();
        // wait for RSE Core to be initialized
        try
        {
            // Blocks until RSE core has finished starting, so the tabs created later can look up
            // system types and hosts. Any failure while waiting is swallowed and construction goes
            // on.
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
        
        //if 'debug' mode, create debugging tabs
        //tabs: Main | Arguments | Classpath | Library Path | Environment | Source | Debug (Java) | Debug (PDT) | Common
        if (mode.equalsIgnoreCase(ILaunchManager.DEBUG_MODE))
        {
            // Tab order is the order shown in the dialog. The Java debug tab comes before the PDT
            // debug tab, and Common stays last.
            tabs = new ILaunchConfigurationTab[] {
                    new UniversalPDTJavaJNIMainTab(),
                    new UniversalJavaArgumentsTab(),
                    new UniversalJavaJNIClasspathTab(),
                    new UniversalLibraryPathTab(),                                        
                    new UniversalProgramEnvironmentTab(),                    
                    new SourceLookupTab(),                                        
                    new UniversalJavaJNIDebugTab(),
                    new UniversalPDTDebugTab(),
                    new CommonTab()
            };
        }
        //create all other tabs
        //tabs: Main | Arguments | Classpath | Library Path | Environment | Common
        else
        {
            // Run and any other mode get no Source or Debug tabs, so debug settings are not
            // editable from those dialogs.
            tabs = new ILaunchConfigurationTab[] {
                    new UniversalPDTJavaJNIMainTab(),
                    new UniversalJavaArgumentsTab(),
                    new UniversalJavaJNIClasspathTab(),
                    new UniversalLibraryPathTab(),                    
                    new UniversalProgramEnvironmentTab(),
                    new CommonTab()
            };
        }
					
        // Both branches assign the array, so setTabs never receives the null it started with.
        setTabs(tabs);
    }

    
    
}
