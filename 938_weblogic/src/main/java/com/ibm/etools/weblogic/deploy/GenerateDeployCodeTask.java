/*
 * Decides whether, and then carries out, a "generate deploy code" step for EJB modules deployed to
 * WebLogic servers. getTaskStatus passes an EJB module only when the server and configuration are
 * WebLogic types and the enclosing enterprise application is EJB-enabled for the server's version.
 * It rates the task required when beans have changed and optional otherwise. performTask marks the
 * application's module in the WebLogic configuration to generate deploy code and puts an empty EAR
 * file in the server resource folder if none is there. Both methods locate the enclosing
 * application through getEnterpriseApplicationDeployable.
 */
package com.ibm.etools.weblogic.deploy;

import com.ibm.etools.application.ui.servers.EnterpriseApplicationDeployable;
import com.ibm.etools.ejb.cache.eclipse.EJBProjectResources;
import com.ibm.etools.ejb.incrementalSupport.EJBIncrementalStateListener;
import com.ibm.etools.ejb.ui.servers.EJBDeployable;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IDeployableTaskDelegate;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.j2ee.J2EEUtil;
import com.ibm.etools.weblogic.internal.Log;
import com.ibm.etools.weblogic.internal.WeblogicProjectUtil;
import com.ibm.etools.weblogic.server.WeblogicApplicationModule;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.wls61.Weblogic61Server;
import com.ibm.etools.weblogic.server.wls70.Weblogic70Server;
import com.ibm.etools.webtools.server.J2EEWebDeployable;
import com.ibm.etools.webtools.server.StaticWebDeployable;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/** 
 * Weblogic Generate Deploy Code task.
 */
public class GenerateDeployCodeTask implements IDeployableTaskDelegate
{

  /**
   * @see com.ibm.etools.server.core.model.IDeployableTaskDelegate#init()
   */
  public void init()
  {
  }

  /**
   * Status values: 0 = unavailable, 2 = optional, 3 = required.
   * @see com.ibm.etools.server.core.model.IDeployableTaskDelegate#getTaskStatus(com.ibm.etools.server.core.model.IServer, com.ibm.etools.server.core.model.IServerConfiguration, java.util.List, com.ibm.etools.server.core.model.IDeployable)
   */
  public byte getTaskStatus(IServer server, IServerConfiguration configuration, List deployableChildList, IDeployable deployable)
  {
  	if (!(server instanceof WeblogicServer))
        return 0;

  	if (!(configuration instanceof WeblogicConfiguration))
  		return 0;

	// The deployable must be both an EJB module and project-backed, because the project is needed
	// below for the changed-bean check.
	if (!(deployable instanceof IEJBModule && deployable instanceof IDeployableProject))
		return 0;
		
	IProject project = ((IDeployableProject)deployable).getProject();
	if (project == null)
		return 0;

	// Make sure the enterprise application is WebLogic EJB enabled	
	EnterpriseApplicationDeployable earDeployable = getEnterpriseApplicationDeployable(deployable);
	if (earDeployable == null)
		return 0;
	boolean ejbEnabled = false;	
	// Only 6.1 and 7.0 server types are checked here; any other WeblogicServer subclass leaves
	// ejbEnabled false and so gets status 0.
	if(server instanceof Weblogic61Server)
	{
		ejbEnabled = WeblogicProjectUtil.isEjbEnabledForVersion(earDeployable.getProject(), "wls61");
	}
	else if(server instanceof Weblogic70Server)
	{
	    ejbEnabled = WeblogicProjectUtil.isEjbEnabledForVersion(earDeployable.getProject(), "wls70");		
	}
	if(!ejbEnabled)
	  return 0;

    // Overall state - always available, but only required if the EJB project is dirty.
    if (isEjbProjectDirty(project))
        return 3;
    else
	    return 2;
  }
  
  /**
   * @see com.ibm.etools.server.core.model.IDeployableTaskDelegate#performTask(com.ibm.etools.server.core.model.IServer, com.ibm.etools.server.core.model.IServerConfiguration, java.util.List, com.ibm.etools.server.core.model.IDeployable, org.eclipse.core.runtime.IProgressMonitor)
   */
  public void performTask(IServer server, IServerConfiguration configuration, List deployableChildList, IDeployable deployable, IProgressMonitor monitor)
  {
  	if (!(server instanceof WeblogicServer))
		return;
  	if (!(configuration instanceof WeblogicConfiguration))
		return;

  	WeblogicConfiguration weblogicConfiguration = (WeblogicConfiguration)configuration;

  	// The deployable's type is not checked again here; if no enterprise application is found, only
  	// the flag step is skipped and the dummy EAR step below still runs.
  	EnterpriseApplicationDeployable earDeployable = getEnterpriseApplicationDeployable(deployable);
	if (earDeployable != null)
	{
	    WeblogicApplicationModule appModuleConfig = weblogicConfiguration.getApplicationModule(earDeployable);
	    if(appModuleConfig != null)
	    {
		  appModuleConfig.setGenerateDeployCode(true);
	    }
	}
  	
	// Create a dummy EAR file in the server resource folder if none exists yet.
	IResource resource = ServerCore.getResourceManager().getServerResourceLocation(configuration);
	// When the server resource location is not a folder, no dummy file is created.
	if (resource.getType() == IResource.FOLDER) {
		IFolder folder = (IFolder) resource;
		// The name comes from the deployable passed in, not from the enterprise application found
		// above, so an EJB module deployable yields "unknown.ear".
		IFile earFile = folder.getFile(getArchiveName(deployable));
		if (!earFile.exists()) {
			// Fill it from an empty temporary file.
			File emptyZipFile = null;
			try {
				// createTempFile makes a zero-byte file, with the class name as prefix and the
				// default ".tmp" suffix, so the EAR is created with empty content.
				emptyZipFile = File.createTempFile(this.getClass().getName(), null) ;
				// The true argument forces creation even if the workspace is out of sync with the
				// file system; no progress monitor is passed.
				earFile.create(new FileInputStream(emptyZipFile), true, null);
			} catch (Exception e) {
				Log.trace("Unable to create dummy EAR file.", e);
			} finally {
				// The temporary file is removed whether the EAR creation succeeded or threw.
				if (emptyZipFile != null && emptyZipFile.exists()) {
					emptyZipFile.delete();
				}
			}
		}
	}
  }

  /**
   * Return true if the EJB project has changed beans.
   */
  protected boolean isEjbProjectDirty(IProject ejbProject)
  {          
	  EJBProjectResources infoResources = new EJBProjectResources(ejbProject);
      // Changed beans come from the incremental state listener; a null collection is treated the
      // same as an empty one, meaning not dirty.
      Collection beans = EJBIncrementalStateListener.getListener().getChangedBeans(infoResources);      
      return (beans == null) ? false : !beans.isEmpty();
  }
  
  /**
   * Find the EnterpriseApplicationDeployable for this module.
   * @param deployable The module to find the EAR for.
   * @return The EnterpriseApplicationDeployable or null.
   */
  protected EnterpriseApplicationDeployable getEnterpriseApplicationDeployable(IDeployable deployable)
  {
  	EnterpriseApplicationDeployable assocDeployable = null;
  	IEnterpriseApplication[] earArray = null;
   	// An enterprise application deployable is its own answer and is returned without a lookup.
   	if (deployable instanceof EnterpriseApplicationDeployable)
  	{
  		return (EnterpriseApplicationDeployable)deployable;
  	}
  	else if (deployable instanceof J2EEWebDeployable 
  				|| deployable instanceof StaticWebDeployable
  				|| deployable instanceof EJBDeployable)
  	{
  		// Web and EJB module deployables are looked up through J2EEUtil; any other kind leaves
  		// earArray null, so the method returns null.
  		earArray = J2EEUtil.getEnterpriseApplications((IJ2EEModule)deployable);
  	}
  	if (earArray != null)
	{
		for (int i = 0; i < earArray.length; i++)
  		{
			// The first application that is also an IDeployable is taken, and the loop stops there
			// even if the module belongs to several applications.
			if (earArray[i] instanceof IDeployable)
			{
				assocDeployable = (EnterpriseApplicationDeployable)earArray[i];
				break;
			}
  		}
	}
  	return assocDeployable;	
  }

  protected String getArchiveName(IDeployable deployable)
  {
    // Only a project-backed enterprise application gets a project-based name; for example, project
    // "Shop" gives "Shop.ear".
    if (deployable instanceof IDeployableProject && deployable instanceof IEnterpriseApplication) {
      return ((IDeployableProject)deployable).getProject().getName() + ".ear";
    }
    return "unknown.ear";
  }
}
