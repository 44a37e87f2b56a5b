package com.ibm.etools.systems.projects.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.internal.ui.form.ISelectRemoteContextsDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * A handler that plugs remote reconciler behaviour into local projects and RSE subsystems.
 * Instances are registered through the remoteReconcilerHandlers extension point and looked up per
 * project or per subsystem.
 */
public interface IRemoteReconcilerHandler 
{ 
   /** 
    * Check if this handler supports the project. 
    * This is typically checking to see if the local project supports remote projects. 
    *  
    * @param project the project being queried 
    * @return true if this handler supports the project, else false 
    */ 
   public boolean supportsProject(IProject project); 
    
   /** 
    * Check if this handler supports the subsystem. 
    * This allows us to get a handler for the subsystem. 
    *  
    * @param subsystem the subsystem being queried 
    * @return true if this handler supports the subsystem, else false 
    */ 
   public boolean supportsSubSystem(ISubSystem subsystem); 
    
   /** 
    * Choose a context from a dialog. 
    *  
    * @param shell the shell to use 
    * @param remoteProjectManager 
    * @param primaryRemoteContext 
    * @return the chosen context or null if none chosen 
    */ 
   public IRemoteContext chooseRemoteContext(Shell shell, IRemoteProjectManager remoteProjectManager, IRemoteContext primaryRemoteContext); 
    
   /** 
    * Retrieve the remote children. 
    * If this is null, the children are retrieved locally 
    * using the local proxy handler.  
    *  
    * @param resource the parent resource 
    * @param remoteSubSystem the subsystem in which to retrieve the remote objects 
    * @return an array of remote objects or null if there are no remote children 
    */ 
   public Object[] getRemoteChildren(IResource resource, Object remoteSubSystem); 
    
   /** 
    * Get the text descriptor of the remote resource that corresponds  
    * to this resource. 
    *  
    * @param resource the resource for which we want to retrieve the text 
    * @return the text descriptor of the remote equivalent 
    */ 
   public String getText(IResource resource); 
    
   /** 
    * Get the image descriptor used to represent the remote equivalent 
    * of the given object. 
    *  
    * @param object the object to be presented 
    * @return an image descriptor used to represent the remote equivalent of the resource 
    */ 
   public ImageDescriptor getImageDescriptor(IResource object); 
   
   /**
    * Retrieve the dialog used to select one or more remote contexts
    * 
    * @param shell the parent shell
    * @param projectName the name of the project
    * @param host the remote host the contexts refer to
    * @param initialContexts the contexts to initially set as selected
    * @return an ISelectRemoteContextsDialog instance, if supported, or null if not
    */
   public ISelectRemoteContextsDialog getRemoteContextsDialog(Shell shell, String projectName,
		   IHost host, IRemoteContext[] initialContexts);
   
   /**
    * Retrieve the action used to bring up a new context wizard page
    * 
    * @param actionId the action ID
    * @param actionImage the action image
    * @param shell the parent shell
    * @param project the associated local project
    * @return an IProjectNewContextWizardAction instance, if supported, or null if not
    */
   public IProjectNewContextWizardAction getNewContextWizardAction(String actionId, 
		   ImageDescriptor actionImage, Shell shell, IProject project);
}
