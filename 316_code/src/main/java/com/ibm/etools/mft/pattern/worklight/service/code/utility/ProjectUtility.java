/*
 * Static helpers for workspace projects and service collections. The load and save wrappers call
 * ServiceManager and, on any exception, show EditorExceptionDialog on the given shell and return
 * null, so callers test for null instead of catching. Other helpers append a nature or a project
 * reference to an Eclipse project description, check a project's nature, read a message flow file,
 * and pick a display name from the enabled services.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.utility;

import com.ibm.broker.config.appdev.FlowRendererMSGFLOW;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import com.ibm.etools.mft.pattern.worklight.service.code.editors.EditorExceptionDialog;
import com.ibm.etools.mft.pattern.worklight.service.code.model.Function;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileService;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileServices;
import com.ibm.etools.mft.pattern.worklight.service.code.service.ServiceManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Shell;

public class ProjectUtility {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Returned by getDisplayName when no service is enabled.
	 */
	public static final String DEFAULT_VALUE = ""; //$NON-NLS-1$
	/**
	 * Threshold for isValidValue: saved services XML shorter than this is treated as absent.
	 */
	public static final int MINIMUM_VALUE_LENGTH = 10;
	/**
	 * Nature appended by addServiceProject; the field is not final.
	 */
	public static String CUSTOM_PROJECT_NATURE = "com.ibm.etools.mft.pattern.support.PatternCustomProjectNature"; //$NON-NLS-1$
	
	private ProjectUtility() {}
	
	/**
	 * Registers the project with the pattern instance first, then appends the custom nature to its
	 * description; a CoreException while reading or writing the description silently drops the
	 * nature step while the registration stays.
	 */
	public static void addServiceProject(PatternInstanceManager manager, String projectName) {
      manager.addProjectToPatternInstance(projectName);
      
      try {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IProject project = workspaceRoot.getProject(projectName);
        IProjectDescription description = project.getDescription();
        String [] ids = description.getNatureIds();
        // The existing ids are copied into an array one longer so the new nature goes last; for
        // example, two existing ids become three, with CUSTOM_PROJECT_NATURE at index 2.
        String [] newIds = new String[ids.length + 1];
        System.arraycopy(ids, 0, newIds, 0, ids.length);
        newIds[ids.length] = CUSTOM_PROJECT_NATURE;
        description.setNatureIds(newIds);
        project.setDescription(description, null);
      } catch(CoreException e) {
      }
	}
	
	/**
	 * A function counts as a service function when at least one message flow is attached;
	 * ServiceParser uses this to set the function's enabled flag.
	 */
	public static boolean isServiceFunction(Function f) {
		if(f.getServiceFlows().getServiceFlow().size() > 0)
			return true;
		return false;
	}
	
    /**
     * Name-based variant: resolves the project in the workspace root and turns a CoreException
     * from the nature check into false.
     */
    public static boolean isValidProject(String projectName, String natureId) {
      try {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IProject project = workspaceRoot.getProject(projectName);
        if(isValidProject(project, natureId) == false) {
          return false;
        }
      } catch(CoreException e) {
        return false;
      }
      return true;
    }
    
    // Only an existing, open project with a nature id to check can be rejected
    public static boolean isValidProject(IProject project, String natureId) throws CoreException {
      if (project != null && project.exists() && project.isOpen()
          && natureId != null) {
        return project.hasNature(natureId);
      }
      return true;
    }  
	
	/**
	 * Returns the XML text, or null after showing the error dialog when marshalling fails.
	 */
	public static String saveMobileServices(Shell shell, MobileServices mobileServices) {
		try {
			String retValue = ServiceManager.saveMobileServices(mobileServices);
			return retValue;
		} catch (Exception e) {
			EditorExceptionDialog dialog = new EditorExceptionDialog(shell, e);
			if (dialog != null) {
				dialog.open();
			}
			return null;
		}
	}
	
	/**
	 * Null and any string under ten characters fail; for example, the empty DEFAULT_VALUE or a
	 * 9-character string is rejected, while a 10-character one passes.
	 */
	public static boolean isValidValue(String value) {
	  return (value != null && value.length() >= MINIMUM_VALUE_LENGTH);
	}
	
	public static MobileServices loadMobileServices(Shell shell, String mobileServicesXML) {
		
		try {
		  MobileServices mobileServices;
		  // Stored XML that is missing or too short sends control to a fresh workspace scan
		  // instead of to parsing.
		  if(ProjectUtility.isValidValue(mobileServicesXML) == false) {
		    mobileServices = ServiceManager.loadWorkspaceServices();
		  } else {
	        mobileServices = ServiceManager.loadMobileServices(mobileServicesXML);
		  }
		  return mobileServices;
		} catch (Exception e) {
			EditorExceptionDialog dialog = new EditorExceptionDialog(shell, e);
			if (dialog != null) {
				dialog.open();
			}
			return null;
		}
	}
	
	public static MobileServices loadWorkspaceServices(Shell shell) {
		
		try {
		  MobileServices mobileServices = 
		    ServiceManager.loadWorkspaceServices();
		  return mobileServices;
		} catch (Exception e) {
			EditorExceptionDialog dialog = new EditorExceptionDialog(shell, e);
			if (dialog != null) {
				dialog.open();
			}
			return null;
		}
	}
	
	/**
	 * Returns the name of the first enabled service in list order, so when several are enabled
	 * only the first counts; with none enabled the result is DEFAULT_VALUE.
	 */
	public static String getDisplayName(MobileServices mobileServices) {
		for(MobileService mobileService : mobileServices.getMobileService()) {
			if(mobileService.isEnabled()) {
				return mobileService.getServiceName();
			}
		}
		return DEFAULT_VALUE;
	}

	/**
	 * Appends projectToBeAdded to the service project's referenced projects; a CoreException
	 * leaves the description unchanged and is not reported.
	 */
	public static void addProjectToService(String serviceProjectName, String projectToBeAdded) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(serviceProjectName);
		IProject referencedProject = workspaceRoot.getProject(projectToBeAdded);
		try {
		  IProjectDescription description = project.getDescription();
		  IProject [] referencedProjects = description.getReferencedProjects();
		  IProject [] newReferencedProjects = new IProject[referencedProjects.length + 1];
		  System.arraycopy(referencedProjects, 0, newReferencedProjects, 0, referencedProjects.length);
		  newReferencedProjects[referencedProjects.length] = referencedProject;
		  description.setReferencedProjects(newReferencedProjects);
          project.setDescription(description, null);
		} catch(CoreException e) {
		}
	}
	
	/**
	 * Resolves the flow file inside the named project to a file system path and reads it; an
	 * IOException yields null, so callers must handle a missing flow.
	 */
	public static MessageFlow getExternalFlow(String customProjectName, String externalMessageFlowName) {
      IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
      IProject project = workspaceRoot.getProject(customProjectName);
      IFile file = project.getFile(externalMessageFlowName);
      URI uri = file.getLocationURI();
      File messageFlowFile = new File(uri);
      MessageFlow messageFlow = null;
      try {
        messageFlow = FlowRendererMSGFLOW.read(messageFlowFile);
      } catch(IOException e) {
        
      }
      return messageFlow;
	}
	
}
