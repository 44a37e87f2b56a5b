/*
 * Remembers the last project added to the workspace, using one shared listener for workspace
 * POST_CHANGE events. getInstance creates that instance and registers it, resourceChanged records
 * an added project, and getLatestProject unregisters the listener and returns what was recorded.
 * clearLastProject forgets the recorded project and registers again, so a capture is only
 * meaningful when clearLastProject runs before the project is created and getLatestProject after.
 */
package com.ibm.etools.mft.flow.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

public class NewProjectListener implements IResourceChangeListener {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    private IProject newProject;

    private static NewProjectListener instance;

    public void clearLastProject() {
        newProject = null;
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // Registering again is needed because getLatestProject removes the listener; adding a
        // listener that is already registered has no effect.
        workspace.addResourceChangeListener(instance, IResourceChangeEvent.POST_CHANGE);
    }
    
    public static NewProjectListener getInstance() {
        if (instance == null) {
            instance = new NewProjectListener();
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            workspace.addResourceChangeListener(instance, IResourceChangeEvent.POST_CHANGE);
        }
        
        return instance;
    }

    public IProject getLatestProject() {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        workspace.removeResourceChangeListener(instance);
        return newProject;
    }

    public void resourceChanged(IResourceChangeEvent event) {
        // Only added direct children of the root delta are read, and only the first is kept: if
        // two projects arrive in one event, the second is ignored.
        IResourceDelta[] topLevel = event.getDelta().getAffectedChildren(IResourceDelta.ADDED);
        if (topLevel.length > 0) {
            IResource resource = topLevel[0].getResource();
            if (resource != null && resource instanceof IProject) {
                newProject = (IProject) resource;
            }

        }
    }
}
