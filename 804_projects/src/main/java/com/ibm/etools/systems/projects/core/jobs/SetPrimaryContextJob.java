/*
 * Makes the given context the project's primary remote context in a background job. The
 * constructor blocks profile commits. run sets the context and unblocks commits, then reads the
 * project status. If auto-push on save is on and the project is pending or new-local, it schedules
 * a PushFilesJob for all pending files. Otherwise it fires RSE event 82 for the context and a
 * refresh event for the project and context.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;

public class SetPrimaryContextJob extends Job implements IRemoteProjectJob
{
    private IProject _project;
    
    private IRemoteContext _context;
    
    public SetPrimaryContextJob(IProject project, IRemoteContext context) {
    	super(ProjectsCoreResources.JOB_SET_PRIMARY_CONTEXT);
    
    	_project = project;
    	_context = context;
    	
    	IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_project);
    	// The block lasts only until setAsPrimaryContext has stored the new context.
    	mgr.blockProfileCommit(this);
    }
  
    public IProject[] getProjects() {
		return new IProject[] { _project };
	}

	public boolean hasProject(IProject project) {
		return project.equals(_project) ? true : false;
	}

	protected IStatus run(IProgressMonitor monitor) {
		setAsPrimaryContext(monitor);
		
    	return Status.OK_STATUS;
    }
    
    private void setAsPrimaryContext(IProgressMonitor monitor) {
    	IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_project);	
		mgr.setRemoteContext(_project, _context);
		
		// Commits are unblocked before the status check and push, so the profile can be saved with
		// the new context.
		mgr.unblockProfileCommit(this);
    	
    	String status = mgr.getResourceStatus(_project, false, monitor);
    	// Both auto-push and a pending or new-local status are required. Otherwise only the view
    	// notifications below are fired.
    	if (mgr.autoPushOnSave(_project) && (status.equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING)
    		|| status.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_LOCAL))) {
    		ArrayList<IFile> collection = new ArrayList<IFile>();
    		ProjectsUtil.getAllPendingFiles(_project, collection);
    		
    		IFile files[] = collection.toArray(new IFile[collection.size()]);
    		
    		// Built without a context, so PushFilesJob uploads to the project's primary context,
    		// which was just set.
    		PushFilesJob job = new PushFilesJob(ProjectsCoreResources.JOB_PUSH_RESOURCES, files);
    		job.schedule();
    	} else {
    		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
    		// Notifies the RSE registry with event 82, passing the context as both source and
    		// parent.
    		sr.fireEvent(new SystemResourceChangeEvent(_context, 82, _context));
    		
    		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, _project, _context));
    	}
    }
}
