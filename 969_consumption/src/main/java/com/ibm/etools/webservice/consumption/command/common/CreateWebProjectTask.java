/*
 * Creates the proxy web project when it does not exist yet and proxy code generation is enabled.
 * execute picks an enterprise application (EAR) project. It tries the first EAR that contains the
 * service project, then the default J2EE 1.2 EAR from J2EEUtils.get12EAR, and otherwise uses a
 * fresh name from getNewEARName. An existing EAR is removed from the server configuration it is
 * deployed on before J2EEWebProjectCreationOperation builds the web project against it. Afterwards
 * the service and proxy projects, or only the proxy project, are added to that server's
 * configuration. Any exception is reported through the status monitor.
 */
package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.server.core.Reference;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.ServerUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.iwt.webproject.J2EEWebProjectCreationOperation;
import com.ibm.iwt.webproject.WebProjectInfo;

import java.io.OutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class CreateWebProjectTask extends SingleTask {

  private static final String DESCRIPTION = "%TASK_DESC_CREATE_WEB_PROJECT";
  
  private static final String LABEL = "%TASK_LABEL_CREATE_WEB_PROJECT";
  
  /**
   * Message key formatted with one argument, the counter from getNewEARName, to produce candidate
   * EAR names.
   */
  private static final String DEFAULT_CLIENT_EAR_NAME = "%WEB_SERVICE_CLIENT_EAR";

  /**
   * CreateWebProjectTask constructor
   */
  public CreateWebProjectTask() {
    super(LABEL, DESCRIPTION);
    setRunInWorkspaceModifyOperation(false);
  }

  public boolean hasCommandLine() {
    return false;
  }

  public void writeCommandLine(OutputStream out) {
  }

  public void execute() {
	  
    try {
      WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
      IResource proxyProject = webServiceElement.getProxyProject();
      // Leaves everything unchanged when the proxy project already exists or code generation is
      // off; the proxy project handle is dereferenced here, so a null makes the catch report a
      // creation error.
      if (proxyProject.exists() || !webServiceElement.isProxyCodegenEnabled()) return;
      
      // Get template info        
      WebProjectInfo info;
	      info = new WebProjectInfo();
      // The two flags and newServer record which server had the EAR removed, and decide which
      // projects are added back after creation.
      EARNatureRuntime soapEARProject = null;
      IProject existingServerEARProject = null;
      boolean launchedWithExistingService = false;
      boolean launchedWithFavoriteServer = false;
      IServer newServer = null;
      
    
      // Information regarding the Service Project
      IProject serviceProject = webServiceElement.getServiceProject();     
      // Check if the Web Service Project is part of an EAR File
      if (serviceProject != null)
      {
      	// Only the first EAR is used when the service project belongs to several.
      	EARNatureRuntime[] earProjectList = J2EEUtils.getEARProjects(serviceProject);
      	if ((earProjectList!= null) && (earProjectList.length >= 1)) {
      		soapEARProject = earProjectList[0];       
      		
      		// The service's existing server must be set on the element; a null makes this chain
      		// throw, and the failure is reported by the catch.
      		IProject existingServerEARProjectResource = soapEARProject.getProject();
      		// If the Service Project is part of an EAR file, the EAR is removed from the existing server's configuration.
      		Reference.getServerConfigurationByRef(webServiceElement.getServiceExistingServer().getConfigurationRef())
      		    .removeDeployable(ResourceUtils.getDeployable(existingServerEARProjectResource));               
      		launchedWithExistingService = true;
      		
      	}   
      	else {
      	 	// If the Service Project is NOT part of an EAR File, use the default J2EE 1.2 EAR Project, if there is one.
		    EARNatureRuntime default12EARRuntime = J2EEUtils.get12EAR();
		    soapEARProject = default12EARRuntime;      
		    if (soapEARProject != null) 
		    {
		     
		       // The default EAR is removed only from the server
		       // ServerUtils.getDefaultExistingServer reports for it; with no such server the EAR
		       // is used but nothing is later added to a server.
		       existingServerEARProject= soapEARProject.getProject();
		      ServerUtils.getInstance();
		      IServer favoriteServer = ServerUtils.getDefaultExistingServer(existingServerEARProject);
			  	  
		       if (favoriteServer != null)
		       {
		       	  	Reference.getServerConfigurationByRef(favoriteServer.getConfigurationRef())
		       	  	    .removeDeployable(ResourceUtils.getDeployable(existingServerEARProject));       
		       	  	launchedWithFavoriteServer = true;
		       	  	newServer = favoriteServer;
		       }
		    }	
      	}
      } else {
      		   
      
       // Same default-EAR handling as the branch where the service project has no EAR.
       EARNatureRuntime default12EARRuntime = J2EEUtils.get12EAR();
       soapEARProject = default12EARRuntime;      
         if (soapEARProject != null) 
         {        
           existingServerEARProject= soapEARProject.getProject();
          ServerUtils.getInstance();
          IServer favoriteServer = ServerUtils.getDefaultExistingServer(existingServerEARProject);          
            
           if (favoriteServer != null)
           {
              Reference.getServerConfigurationByRef(favoriteServer.getConfigurationRef())
                  .removeDeployable(ResourceUtils.getDeployable(existingServerEARProject));       
              launchedWithFavoriteServer = true;
              newServer = favoriteServer;
           }
         }   
       }

      
      // With an existing EAR, the web project joins it at the EAR's own location and takes its
      // J2EE level.
      if (soapEARProject != null)   // Existing EAR
      {
        IProject earProject = soapEARProject.getProject();

        String projectName = earProject.getName();
        IPath projectLocation = earProject.getLocation();
        
        info.setProjectName(proxyProject.getName());
        info.setEARProjectName(projectName);
        info.setEARProjectLocation(projectLocation);
        
				// The EAR runtime is cast to J2EENature; the level is J2EE_1_3 when isJ2EE1_3
				// holds and J2EE_1_2 otherwise.
				if (!((J2EENature)soapEARProject).isJ2EE1_3()) {	
					info.setJ2EELevel("J2EE_1_2");
				} else {
			        info.setJ2EELevel("J2EE_1_3");
				}
      }
      else     // New EAR
      {
        // A new EAR is placed at the workspace location and is always J2EE 1.2.
        String projectName = getNewEARName();
        // An empty name means every candidate name is taken, so an error is reported and no
        // project is created.
        if (projectName == "") {
        	getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_NO_GOOD_EAR_NAME"), null));  //$NON-NLS-1$    	        	
        	return;
        }
        
        info.setProjectName(proxyProject.getName());
        info.setEARProjectName(projectName);
        info.setEARProjectLocation(Platform.getLocation());
	
        info.setJ2EELevel("J2EE_1_2");
      }
      
      // Create the web project, referencing the chosen EAR Project.

      J2EEWebProjectCreationOperation wpOp = new J2EEWebProjectCreationOperation(info);

       // The workspace root returns a project handle by name even when the project does not exist,
       // so a new EAR still gets a reference the creation operation can use.
       IProject refEARProject = ResourceUtils.getWorkspace().getRoot().getProject(info.getEARProjectName());
       IPath refEARLocation = info.getEARProjectLocation();

	  	  wpOp.setReferencedEARProject(refEARProject);
	  	  wpOp.setReferencedEARProjectLocation(refEARLocation);        
	  	  
           // Runs the creation synchronously on this task's progress monitor; the deployable
           // additions below happen only after it returns.
           wpOp.run(getProgressMonitor());

        // The existing-service case adds both the service project and the new proxy project to the
        // service's existing server configuration.
        if (launchedWithExistingService)
        {
            // Add the service and proxy projects to the existing server's configuration.
            ServerUtils.modifyConfigurationDeployables(
                ResourceUtils.getDeployable(webServiceElement.getServiceProject()),
                webServiceElement.getServiceExistingServer(), true, 
                getProgressMonitor());                                 
            ServerUtils.modifyConfigurationDeployables(
                ResourceUtils.getDeployable(webServiceElement.getProxyProject()),
                webServiceElement.getServiceExistingServer(), true, 
                getProgressMonitor());                                                    
            }
        // The favourite-server case adds only the proxy project, to the server found for the
        // default EAR.
        if ((launchedWithFavoriteServer) && (newServer != null))
        {
            ServerUtils.modifyConfigurationDeployables(
            		ResourceUtils.getDeployable(webServiceElement.getProxyProject()), newServer, true, 
            		getProgressMonitor());
        }                                                    
    }
    catch (Exception e) {
      getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WEB_PROJECT_CREATE"), e));  //$NON-NLS-1$
    }
    
    
  }
  
  /**
   * Tries the counter values 0 through 10 and returns the first name with no workspace project.
   * For example, if the names for 0 and 1 exist and the name for 2 does not, the loop stops at i =
   * 2 and returns that name. If the name for 10 also exists, the result is "".
   */
  private String getNewEARName() {
    int i = 0;

    String newEARName = WebServiceConsumptionPlugin.getMessage(DEFAULT_CLIENT_EAR_NAME, new String[]{String.valueOf(i)});  //$NON-NLS-1$
    IResource earProject = ResourceUtils.getWorkspace().getRoot().getProject(newEARName);
    while (earProject.exists() && i < 10 ) {
      i++;
      newEARName = WebServiceConsumptionPlugin.getMessage(DEFAULT_CLIENT_EAR_NAME, new String[]{String.valueOf(i)});  //$NON-NLS-1$
      earProject = ResourceUtils.getWorkspace().getRoot().getProject(newEARName);
    }
    if (earProject.exists()) {
      return "";
    }
    return newEARName;
  }
  
}
