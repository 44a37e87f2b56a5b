/*
 * Stand-in for the start of the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project
 * that neither Debian nor Maven Central serves. As RSE does when it starts, it makes the workspace
 * project "RemoteSystemsTempFiles" that holds the local copies of remote files (the push-to-client
 * preferences keep their folders there). It is the activator of the stand-ins' bundle.
 */
package org.eclipse.rse.internal.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class RSEStartup implements BundleActivator
{
    public static final String TEMP_FILES_PROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$

    public void start(BundleContext context) throws Exception
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(TEMP_FILES_PROJECT);
        if (!project.exists())
        {
            project.create(null);
        }
        if (!project.isOpen())
        {
            project.open(null);
        }
    }

    public void stop(BundleContext context) throws Exception
    {
    }
}
