/*
 * Uploads local files to a remote context as a background job. init, called from the constructors,
 * marks each file in a project with a remote context as in transit and blocks profile commits. run
 * checks that the first project exists and is of the local type, then uploads under a lock on the
 * target context. A SystemMessageException is shown in a dialog on the display thread. The job
 * then clears the transit flags, resets the stamps of ancestor folders, unblocks commits, fires
 * events and refreshes the RSE view.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

public class PushFilesJob extends AbstractPushJob
{
	//list of files to be uploaded
    private IFile[] _files;

    public PushFilesJob(String name, IFile[] files) {
        // Delegates with toAllContexts false; run later falls back to the project's primary
        // context.
        this(name, files, false);
    }

    public PushFilesJob(String name, IFile[] files, IRemoteContext context) {
       	super(name, context);
       	
       	_files = files;
       	
       	init();
    }
    
    public PushFilesJob(String name, IFile[] files, boolean toAllContexts) {
       	super(name, toAllContexts);
       	
       	_files = files;
       	
       	init();
    }

    protected void init() {
        for (int i = 0; i < _files.length; i++) {
            IFile file = _files[i];
            IProject project = file.getProject();
            IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
            if (mgr.hasRemoteContext(project)) {
	            mgr.setInTransit(file, true);
	            // The block is released once in run by unblockProfileCommit, after the upload and
	            // the stamp reset.
	            mgr.blockProfileCommit(this);
            }
        }
        
        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
    }
    
    /**
     * Sums the on-disk length of each file in _files. Files with no local location add nothing.
     */
    private int getTotalBytes(IFile[] files) {
        int totalBytes = 0;
        for (int i = 0; i < _files.length; i++) {
            IFile file = _files[i];
            IPath location = file.getLocation();
            if (location != null) {
	            totalBytes += location.toFile().length();
            }
        }
        return totalBytes;
    }
    
    public IStatus run(IProgressMonitor monitor) {
    	System.currentTimeMillis();

    	IProject[] projects = getProjectsFor(_files);
    	
    	int count = projects.length;
    	
    	if (count > 0) {
	    	boolean allConnected = checkAllConnected(projects);
    		
			IProject project = projects[0];
			
			// The job is cancelled when the first project is gone or the target is a local project
			// context.
			if (!project.exists() || (_context != null && _context.isLocalProjectContext())) {
				return Status.CANCEL_STATUS;
			}
			
			IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(project);
			// Only projects whose type equals PROJECT_TYPE_LOCAL are pushed; any other type
			// cancels the job.
			if (!IRemoteProjectManager.PROJECT_TYPE_LOCAL.equals(remoteProjectManager.getProjectType(project))) {
				return Status.CANCEL_STATUS;
			}
	
	        if (allConnected) {
	        	// count total bytes for this upload operation
	        	int totalBytes = getTotalBytes(_files);
	    		 
	            // Work units are bytes, matching the total computed just above.
	            monitor.beginTask(getName(), totalBytes);
	            
	            if (remoteProjectManager != null && remoteProjectManager.hasRemoteContext(project)
	            	&& remoteProjectManager.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
	            	// With no explicit context and not targeting all contexts, the project's
	            	// primary remote context is used.
	            	if (_context == null && !_toAllContexts) {
	            		_context = remoteProjectManager.getRemoteContext(project);
	            	}
	            	
	            	try {
	            		if (_context != null) {
	            			// Serializes this upload with any other code that synchronizes on the
	            			// same context instance.
	            			synchronized (_context) {
	            				remoteProjectManager.upload(_files, _context, monitor);
	            			}
	            		} else {
	            			remoteProjectManager.upload(_files, _toAllContexts, monitor);
	            		}
	               	} catch (SystemMessageException e) {
	               		final SystemMessage msg = e.getSystemMessage();	                	
	               		final SystemMessageDialog dlg = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), msg);
	               		// The job runs on a worker thread, so the dialog is opened asynchronously
	               		// on the display thread.
	               		Display.getDefault().asyncExec(new Runnable() {
	               			public void run() {
	                			dlg.open();
							}
						});
	               	} catch (Exception e) {
	               		ProjectsCorePlugin.log(e);
	               		// The connection is rechecked after a failure so the RSE refresh below is
	               		// skipped if it was lost.
	               		allConnected = checkAllConnected(projects);
	               	}
	            }
	            
	            monitor.done();
	        }
	        
	        List<IFolder> relatedFolders = new ArrayList<IFolder>();
	        List<IFile> pushedFiles = new ArrayList<IFile>();
	        
	        // Runs whether or not an upload happened. Conflicting files still get their flags
	        // cleared but are not reported as pushed.
	        for (int i = 0; i < _files.length; i++) {
	        	IFile file = _files[i];
	        	
	        	if (!remoteProjectManager.isConflicting(file)) {
	        		pushedFiles.add(file);
	        	}
	        	
	        	remoteProjectManager.setInTransit(file, false);
	        	remoteProjectManager.setPostTransit(file, false);
	        	
	        	addRelatedFolders(file.getParent(), relatedFolders);
	        }
	        
	        // reset 'local' stamp for parent folders
	        for (int i = 0; i < relatedFolders.size(); i++) {
	        	IFolder folder = relatedFolders.get(i);
	        	
	        	// Only a stamp of 0 is changed to -1; any other stamp is kept.
	        	if (remoteProjectManager.getLocalStamp(folder) == 0) {
	        		remoteProjectManager.setLocalStamp(folder, -1L);
	        	}
	        }
	        
	        remoteProjectManager.unblockProfileCommit(this);
			
			IFile[] pushed = pushedFiles.toArray(new IFile[pushedFiles.size()]);
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(2, pushed));
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, _files));
	        
	        if (allConnected) { // refresh the RSE tree
	        	refreshRSE(_files, monitor);
	        }
        }
        
    	System.currentTimeMillis();
        
        return Status.OK_STATUS;
     }
    
    /**
     * Adds each folder from the container up to the project, stopping at one already listed, since
     * its ancestors were added with it. Example: for a/b/f then a/c/g, the list becomes a/b, a,
     * a/c.
     */
    private void addRelatedFolders(IContainer container, List<IFolder> relatedFolders) {
    	if (container instanceof IFolder && !relatedFolders.contains(container)) {
    		relatedFolders.add((IFolder)container);
    		addRelatedFolders(container.getParent(), relatedFolders);
    	}
    }
}
