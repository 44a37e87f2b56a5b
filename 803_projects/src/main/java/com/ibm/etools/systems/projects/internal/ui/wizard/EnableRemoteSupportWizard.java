/*
 * Enables remote support for a set of local projects through one contexts page. addPages adds the
 * remote project nature to every project before the page is shown, and performCancel removes it
 * again and deletes any remote folders created along the way. performFinish maps each project to a
 * remote context under one common remote path and stores the push options. It then optionally
 * queues a push of all files and adjusts the project type after a mount check. The created-folder
 * map is filled by validateMount and is either drained by cancel or cleared by finish.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.RemoteUnixProjectNature;
import com.ibm.etools.systems.projects.core.jobs.PushFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.core.validators.UnixMountValidator;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.views.RemoteReconcilerViewPart;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.wizards.AbstractSystemWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class EnableRemoteSupportWizard
extends AbstractSystemWizard
{
	protected IProject[] _projects;
	private EnableRemoteSupportContextsPage _contextsPage;
	/**
	 * Remote folders this wizard created during mount validation, each with the context whose host
	 * owns it; cancel deletes them, and finish keeps them by clearing the map.
	 */
	private HashMap<IRemoteFile, IRemoteContext> projectRemoteDirectories;
	/**
	 * Result slot written by the runnable in validateMount, since an anonymous class cannot assign
	 * the enclosing method's locals.
	 */
	private boolean isValidMount;

	/**
	 * Constructor for EnableRemoteSupportWizard.
	 */
	public EnableRemoteSupportWizard(IProject[] projects)
	{
		super();
		setWindowTitle(ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_TITLE);
		setWizardPageTitle(ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_NAME);
		_projects = projects;
        projectRemoteDirectories = new HashMap<IRemoteFile, IRemoteContext>();
	}


	public IProject[] getProjects()
	{
		return _projects;
	}

    /**
     * Nature removal failures are swallowed per project so the remaining projects are still
     * reverted.
     */
    public boolean performCancel()
    {
        for (int i = 0; i < _projects.length; i++)
        {
            IProject project = _projects[i];
            try 
            {
				RemoteUnixProjectNature.removeNature(project);
			} catch (CoreException e) 
			{
				//Failed to remove nature. Ignore
			}
        }
        deleteProjectRemoteDirectories();
    	return super.performCancel();
    }
    
    
	/**
	 * Each project gets its own context at the common path plus its name, on the same connection;
	 * for example, path /home/dev/ws and project app give /home/dev/ws/app. Projects are handled
	 * in order. A failed mount check returns false at once, which leaves earlier projects already
	 * configured and the page incomplete with a warning.
	 */
	public boolean performFinish()
	{
		IRemoteContext commonContext = _contextsPage.getRemoteLocation();
    	String connectionName = commonContext.getConnectionName();
    	String commonPath = commonContext.getPath();
		boolean pushOnSave = _contextsPage.isPushOnSave();
		boolean pushOnBuild = _contextsPage.isPushOnBuild();
		for (int i = 0; i < _projects.length; i++)
		{
			IProject project = _projects[i];
			IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
			String path = commonPath + "/" + project.getName(); //$NON-NLS-1$
			IRemoteContext context = mgr.findOrCreateRemoteContext(connectionName, path, true);
			mgr.setRemoteContext(project, context);
			mgr.setAutoPushOnBuild(project, pushOnBuild);
			mgr.setAutoPushOnSave(project, pushOnSave);
    		// With push on save, every file in the project is collected and a push job is
    		// scheduled with a 1000 ms delay.
    		if (pushOnSave)
			{
				ArrayList<IFile> collection = new ArrayList<IFile>();
				ProjectsUtil.getAllFiles(project, collection);
				IFile[] files = (IFile[]) collection.toArray(new IFile[collection.size()]);
				PushFilesJob j = new PushFilesJob(ProjectsCoreResources.JOB_PUSH_RESOURCES, files);
				j.schedule(1000);
			}
    		// A LOCAL project becomes MOUNTED only when mount validation is requested and passes.
    		// A MOUNTED project is rechecked when validation is requested and is otherwise turned
    		// back into LOCAL.
    		String projectType = mgr.getProjectType(project);
    		if(projectType.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)){
    			if(_contextsPage.isValidateMount())	{
    				if(!validateMount(context, project)){
    					_contextsPage.setMessage(
    							ProjectsUIResources.RemoteProjectsContextPage_Wizard_msg_notMountedProject,IMessageProvider.WARNING);
    					_contextsPage.setPageComplete(false);
    					return false;
    				} else {
    					mgr.setProjectType(project, IRemoteProjectManager.PROJECT_TYPE_MOUNTED);
    				}
    			}
    		} else if(projectType.equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)){
    			if(_contextsPage.isValidateMount())	{
    				if(!validateMount(context, project)){
    					_contextsPage.setMessage(
    							ProjectsUIResources.RemoteProjectsContextPage_Wizard_msg_notMountedProject,IMessageProvider.WARNING);
    					_contextsPage.setPageComplete(false);
    					return false;
    				} 
    			} else {
    				mgr.setProjectType(project, IRemoteProjectManager.PROJECT_TYPE_LOCAL);
    			}
    		}
		}
		// Clearing without deleting keeps the remote folders that were created during validation.
		projectRemoteDirectories.clear();
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
		showReconcilerView();
		return true;
	}

	
	/**
	 * Using a progress monitor for this one.
	 */
	public boolean needsProgressMonitor() {
		return true;
	}


    /**
     * Makes sure the remote folder exists, creating and recording it if needed. It then asks
     * UnixMountValidator whether the local project location is a mount of that folder.
     * isValidMount is reset to true first, so only the validator's answer can make the result
     * false, and a skipped check reports true.
     */
    private boolean validateMount(final IRemoteContext remoteContext, final IProject localProject)
    {
    	isValidMount = true;
    	if(_contextsPage.isValidateMount()){
    		IRunnableWithProgress runnable = new IRunnableWithProgress() {									
    			public void run(IProgressMonitor monitor)
    			{
    				IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(remoteContext.getHost());
    				try 
    				{
    					IRemoteFile remoteDirectory = ss.getRemoteFileObject(remoteContext.getPath(), new NullProgressMonitor());
    					if(!remoteDirectory.exists()){
    						ss.createFolder(remoteDirectory, new NullProgressMonitor());
    						// Only newly created folders are recorded, so cancel does not delete a
    						// folder that existed beforehand.
    						if(!projectRemoteDirectories.containsKey(remoteDirectory)){
    							projectRemoteDirectories.put(remoteDirectory, remoteContext);
    						}
    					}
    				} catch (SystemMessageException e) {
    					//TODO: Need to handle exception here..
    					e.printStackTrace();
    				}
    				String localLocation = localProject.getLocation().toPortableString();
    				UnixMountValidator validator = new UnixMountValidator();
    				isValidMount = validator.validate(localLocation, remoteContext, monitor);
    			}					
    		};	
    		try {
    			// Runs on the UI thread (fork false) without a cancel option (cancelable false),
    			// so the container blocks until the check returns.
    			getContainer().run(false, false, runnable);
    		} catch (InvocationTargetException e) {
    			e.printStackTrace();
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    	}
    	return isValidMount;
    }
    
    
    /**
     * Deletes each recorded folder through the file subsystem of its context's host, keeps going
     * past failures, then empties the map.
     */
    private void deleteProjectRemoteDirectories() {
    	if(projectRemoteDirectories != null && projectRemoteDirectories.size() > 0){
    		Iterator<IRemoteFile> iterator = projectRemoteDirectories.keySet().iterator();
    		while(iterator.hasNext()){	    						
    			IRemoteFile remoteDir = iterator.next();
    			IRemoteContext remoteContext = projectRemoteDirectories.get(remoteDir);
        		IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(remoteContext.getHost());
        		try 
        		{
    				ss.delete(remoteDir, null);
    			} catch (SystemMessageException e) {
    				//TODO: Need to handle exception here..
    				e.printStackTrace();
    			}
    		}
    		projectRemoteDirectories.clear();
    	}
    }
	
	/**
	 * Adding the page to the wizard.
	 * Also add the remote unix project nature here on the projects
	 */
	public void addPages()
	{
		for (int i = 0; i < _projects.length; i++)
		{
			IProject project = _projects[i];
			try 
			{
				RemoteUnixProjectNature.addNature(project);
			} catch (CoreException e) 
			{
				//Failed to add nature. We will continue trying to add the other ones anyway
			}
		}
		// The page is created once, so a repeated addPages reuses the same instance.
		if (_contextsPage == null) 
		{
			_contextsPage = new EnableRemoteSupportContextsPage(true, true);
		}
		addPage(_contextsPage);  // page 1
	}

	/**
	 * Override of parent.  We override this to update the project label on 
	 * the page in which the user selects the remote location and options.
	 */
	public void createPageControls(Composite pageContainer)
	{
		// The label update needs the page's controls, so it runs only after the parent has created
		// them; passing the projects lets the label show their count.
		super.createPageControls(pageContainer);
		if (_contextsPage != null) _contextsPage.updateLabel(_projects);
	}
	
	/**
	 * Opens or activates the reconciler view and selects the projects in it; any failure,
	 * including a missing window or a view of another class, is ignored.
	 */
	private void showReconcilerView() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try 
		{
			RemoteReconcilerViewPart viewPart = (RemoteReconcilerViewPart) page.showView("com.ibm.etools.unix.ui.view.remoteReconciler"); //$NON-NLS-1$
			page.bringToTop(viewPart);
			viewPart.selectReveal(new StructuredSelection(_projects));
		} catch (Exception e) 
		{
			//Failed to open the view
		}
	}
}
