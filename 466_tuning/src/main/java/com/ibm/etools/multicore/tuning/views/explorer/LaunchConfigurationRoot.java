/*
 * Represents the launch-configuration folder of the tuning explorer, bound to a single launch
 * configuration type. That type is looked up once by identifier, in the constructor, from the
 * debug plug-in's launch manager. getLaunchConfigurations queries the manager each time, so the
 * list reflects configurations added or removed since the last call.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;

/**
 * The represents the folder for create launch config from the tuning explorer
 */

public class LaunchConfigurationRoot {

    private ILaunchManager launchManager = null;
    private ILaunchConfigurationType typeUniversalPDT = null;

    LaunchConfigurationRoot() {
        launchManager = DebugPlugin.getDefault().getLaunchManager();

        typeUniversalPDT = launchManager
                .getLaunchConfigurationType("com.ibm.etools.unix.launch.pdt.UniversalPDTLaunch"); //$NON-NLS-1$

    }

    public ILaunchConfigurationType getLaunchConfigType() {
        return  typeUniversalPDT;
    }

    public ILaunchConfiguration[] getLaunchConfigurations() {

        ILaunchConfiguration[] configs;

        try {
            configs = launchManager.getLaunchConfigurations(typeUniversalPDT);
        } catch (CoreException e) {
            // A CoreException yields an empty array, so the folder shows no entries instead of
            // failing.
            configs = new ILaunchConfiguration[0];
        }

        return configs;
    }

}
