package com.ibm.etools.portal.examples.postop.util;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.ws.ast.st.core.SampleRuntimeLocator;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Change the target server for selected projects to a Portal server runtime.
 */
public abstract class SetPortalServerTargetOperation  
{
  /**
   * Sets the targeted and primary runtime of the projects to a located
   * Portal runtime.
   * @param monitor the progress monitor to use to display progress and field 
   * user cancellation requests
   * @exception org.eclipse.core.runtime.CoreException
   */
  public void execute(IProgressMonitor monitor) throws CoreException 
  {
      try {
        LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), 
         "com.ibm.etools.portal.feature", "7.5.0");
      }
      catch ( CoreException e ) {
        PortalExamplesPlugin.log(e,"License check failed");
        // A failed license check is logged and ends the operation quietly, with no project
        // changed.
        return;  // don't do this without a license!
      }
      String[] projectNames = getProjectNames();
      IProject[] projects = findProjects(projectNames);
      // Look up the runtime types and locate a matching runtime
      IRuntime primaryRuntime = null;
      IRuntimeType[] runtimeTypes;
      String[] runtimeIds = getRuntimeTypeID();
      runtimeTypes = new IRuntimeType[runtimeIds.length];
      // Each runtimeTypes entry keeps the index of its id; an unknown id leaves a null entry.
      for (int i=runtimeIds.length;--i >= 0;) {
        runtimeTypes[i] = ServerCore.findRuntimeType(runtimeIds[i]);
      }
      primaryRuntime = SampleRuntimeLocator.getTargetRuntime(
       runtimeTypes,
       "com.ibm.etools.portal.runtime.ui.internal.util.SamplePortalRuntimeWizardLauncher");
      // Without a located runtime the projects are left as they were.
      if (primaryRuntime == null) {
       return;
      }
      
      // Facet runtime corresponding to the server runtime
      org.eclipse.wst.common.project.facet.core.runtime.IRuntime faceRT = 
       FacetUtil.getRuntime(primaryRuntime);
      // The set holds exactly the one facet runtime, so every other targeted runtime is removed
      // from each project.
      Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> rtSet = new HashSet<>();
      rtSet.add(faceRT);
      for (IProject project : projects) {
        try {
          IFacetedProject faceProj = ProjectFacetsManager.create(project);
          if (faceProj != null) {
            // The runtime is targeted before it is made primary, as a primary runtime must already
            // be targeted.
            faceProj.setTargetedRuntimes(rtSet, monitor);
            faceProj.setPrimaryRuntime(faceRT, monitor);
          }
        } catch (CoreException e) {
          // The first failing project stops the loop; projects already changed stay changed, and
          // only the message is kept.
          throw new RuntimeException(e.getMessage());
        }
      }
  }
  
  protected abstract String[] getRuntimeTypeID();
  
  protected abstract String[] getProjectNames();

  private IProject[] findProjects(String[] projectNames)  {
	    // Projects keep the order of the names; a name with no existing project still yields a
	    // handle.
	    IProject[] projects = new IProject[projectNames.length];
	    IWorkspace ws = ResourcesPlugin.getWorkspace();
	    IWorkspaceRoot root = ws.getRoot();
	    for (int x = 0; x < projectNames.length; x++) {
	      String projectName = projectNames[x];
	      projects[x] = root.getProject(projectName);
	    }
	    return projects;
  }
}
