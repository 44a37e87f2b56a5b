package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * If necessary adds projects from mqsicreatebar input to workspace and opens
 * them.
 */
class OpenWorkspaceRunnable implements IWorkspaceRunnable
{
    public static final String copyright = 
        "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";

    private final Set projectsToOpen_;
    private final Set projectsToAdd_;
  
    private IWorkspaceRoot wsroot_ = null;
    private UtilityPlugin utilityPlugin_;
    

    /**
     * Both sets are used directly, not copied; run adds created projects to projectsToOpen.
     */
    OpenWorkspaceRunnable(Set projectsToOpen, Set projectsToAdd) {
      super();
      
      /* Get anonymous workspace root object */
      wsroot_ = ResourcesPlugin.getWorkspace().getRoot();
      utilityPlugin_ = UtilityPlugin.getInstance();            

      projectsToOpen_ = projectsToOpen;
      projectsToAdd_ = projectsToAdd;
      
    }
    
    /**
     * Runs the workspace operation.
     * 
     * @param monitor a progress monitor, or <code>null</code> if progress
     *    reporting is not desired
     */
    public void run(IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
        // create projects that are not yet in the workspace

        for (Iterator i = projectsToAdd_.iterator(); i.hasNext();)
        {
            // Creation runs before opening because a newly created project is closed and is queued
            // below to be opened.
            IProject project = (IProject) i.next();
            try {
               // Project has not yet been created - prepare the project
                project.create(monitor);
            } catch (CoreException e) {
                Object[] tmp = {((IResource) project).getName(),
                    e.getLocalizedMessage()};
                utilityPlugin_.postError(961, null, null, tmp, null);
                // Rethrowing ends the loop, so projects after the failing one are neither created
                // nor opened.
                throw e;
            }                    

           // Add to openProjects so that it gets open later
            projectsToOpen_.add(project);
        }
        // Holds closed existing projects plus every project created above.
        for (Iterator i = projectsToOpen_.iterator(); i.hasNext();)
        {
            IProject project = (IProject) i.next();
            try {
                project.open(monitor);
            } catch (CoreException e) {
                Object[] tmp = {((IResource) project).getName(),
                    e.getLocalizedMessage()};
                utilityPlugin_.postError(962, null, null, tmp, null);
                throw e;
            }
        }

         ((IResource) wsroot_).refreshLocal(IResource.DEPTH_INFINITE, monitor);
    }
}
