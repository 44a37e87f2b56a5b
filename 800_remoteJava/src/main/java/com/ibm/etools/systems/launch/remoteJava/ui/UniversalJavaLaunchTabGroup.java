/*
 * Chooses the tabs for the Universal Java launch dialog by launch mode. Debug mode adds the source
 * lookup and deployment tabs between the environment and common tabs. Every other mode gets only
 * the main, arguments, classpath, environment and common tabs.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.ui.remoteexternaltools.RemoteProgramEnvironmentTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;

/**
 * Define the launch tab group to be used for the
 * Universal Java launcher.
 */
public class UniversalJavaLaunchTabGroup extends AbstractLaunchConfigurationTabGroup
{
    /**
     * Creates the default tabs used in the Universal Java launcher.
     */
    public void createTabs(ILaunchConfigurationDialog dialog, String mode) 
    {
    	ILaunchConfigurationTab[] tabs = null;
    	// The mode is compared ignoring case, so "DEBUG" and "debug" select the same set.
    	if (mode.equalsIgnoreCase("debug")) //$NON-NLS-1$
    	{
            tabs = new ILaunchConfigurationTab[] 
        	{ 
                new UniversalJavaMainTab(),
                new UniversalJavaArgumentsTab(),
                new UniversalJavaClasspathTab(),
                new RemoteProgramEnvironmentTab(),
                new SourceLookupTab(),
                new UniversalJavaDebugTab(),
                new CommonTab()
            };
    	}
    	else
    	{
            tabs = new ILaunchConfigurationTab[] 
        	{ 
                new UniversalJavaMainTab(),
                new UniversalJavaArgumentsTab(),
                new UniversalJavaClasspathTab(),
                new RemoteProgramEnvironmentTab(),
                new CommonTab()
            };
    	}
        // The array order is the order the tabs appear in the dialog.
        setTabs(tabs);
    }
}
