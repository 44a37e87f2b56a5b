/*
 * Downloads the remote counterparts of a project, folder or file into the workspace as a
 * background job. The constructor marks the project as ignored in the manager registry and blocks
 * profile commits for this job. run checks the connection, calls downloadAll, then clears the
 * ignore flag and fires a refresh event. On the remote path, downloadAll collects remote files and
 * empty remote containers, marks out-of-sync local files as in transit, and downloads them in one
 * batch. It then clears the in-transit marks, creates any missing folders, unblocks profile
 * commits and refreshes the project.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public class PullFilesJob extends AbstractRemoteJob implements IRemoteProjectJob
{
	/**
	 * Identity token that belongsTo compares against, so the job manager can find, join or cancel
	 * every pull job as one family.
	 */
	public static final Object JOB_FAMILY = new Object();
	
	protected IResource _resource;
	/**
	 * When true, files the manager reports as conflicting are dropped from the download rather
	 * than overwritten.
	 */
	protected boolean _ignoreConflicts = false;
	
	public PullFilesJob(String name, IResource resource) {
		super(name);
		
		_resource = resource;
		
		// The flag is set as soon as the job is built, before it is scheduled. run always clears
		// it at the end, because exceptions from downloadAll are caught.
		RemoteProjectManagerManager.getInstance().setIgnore(_resource.getProject(), true);
		
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_resource.getProject());
		if (mgr != null) {
			// The block is released by unblockProfileCommit inside downloadAll, which reaches that
			// call only when the project exists and its context is remote.
			mgr.blockProfileCommit(this);
		}
	}
	
	public boolean belongsTo(Object family) {
		return ((family == JOB_FAMILY) ? true : false);
	}
	
	public IProject[] getProjects() {
		return new IProject[] { _resource.getProject() };
	}
	
	public boolean hasProject(IProject project) {
		return _resource.getProject().equals(project) ? true : false;
	}
	
	public void setIgnoreConflicts(boolean ignoreConflicts) {
		_ignoreConflicts = ignoreConflicts;
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		// When the project is not connected, the download is skipped, but the ignore flag is still
		// cleared and the refresh event is still fired.
		boolean isConnected = checkConnected(_resource.getProject());
		
		if (isConnected) {	
			try
			{
				downloadAll(_resource, monitor);
			}
			catch (Exception e)
			{
				// Failures are only printed, and the job still reports OK_STATUS.
				e.printStackTrace();
			}
		}
		
		RemoteProjectManagerManager.getInstance().setIgnore(_resource.getProject(), false);
		
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Walks from the resource up through its parents and returns true at the first folder or file
	 * the manager marks as ignored. A project or any other container ends the walk with false.
	 * Example: for a/b/c.txt with folder a ignored, c.txt and b are not ignored, a is, so the
	 * result is true.
	 */
	protected boolean isIgnored(IRemoteProjectManager mgr, IResource resource) {
		if (resource instanceof IProject) {
			return false;
		} else if (resource instanceof IFolder) {
			if (mgr.isIgnoreFolder((IFolder)resource)) {
				return true;
			} else {
				return isIgnored(mgr, resource.getParent());
			}
		} else if (resource instanceof IFile) {
			if (mgr.isIgnoreFile((IFile)resource, true)) {
				return true;
			} else {
				return isIgnored(mgr, resource.getParent());
			}
		}
		
		return false;
	}
	
	/**
	 * Returns false when the project no longer exists or its context is null or a local project
	 * context. Otherwise it returns true after the download, folder creation and refresh.
	 */
	protected boolean downloadAll(IResource resource, IProgressMonitor monitor) throws Exception {
		IProject project = resource.getProject();
		
		if (!project.exists()) {
			return false;
		}
		
		IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		
		IRemoteContext context = mgr.getRemoteContext(project);
		
		if (context != null && !context.isLocalProjectContext()) {
			String hostname = context.getConnectionName();
			
			ArrayList allRemoteResourcesCollection = new ArrayList();
			ArrayList allEmptyRemoteContainersCollection = new ArrayList();
			
			if (resource instanceof IProject) {
				// For a whole project, null is passed instead of a remote object. A folder or file
				// is first mapped to its remote object.
				ProjectsUtil.getAllRemoteFilesAndEmptyRemoteContainers(context, null, allRemoteResourcesCollection, allEmptyRemoteContainersCollection, monitor);
			} else {
				Object remoteFile = mgr.getRemoteObjectForResource(resource, monitor);
				ProjectsUtil.getAllRemoteFilesAndEmptyRemoteContainers(context, remoteFile, allRemoteResourcesCollection, allEmptyRemoteContainersCollection, monitor);
			}
			
			if (allRemoteResourcesCollection.size() > 0) {
				List<IFile> localFileList = new ArrayList<IFile>();
				Map<Object, IFile> localFileMap = new HashMap<Object, IFile>();
				
					// Iterates backwards because the else branch removes entries from this list,
					// which keeps the indices of the entries not yet visited valid.
					for (int i = allRemoteResourcesCollection.size() - 1; i >= 0 ; i--) {
						Object file = allRemoteResourcesCollection.get(i);
						String path = mgr.getAbsoluteNameFor(file);
						IResource localResource = mgr.getResourceForRemotePath(project, hostname, path);
						
						if (localResource != null && localResource.exists()) {
							// The remote object is cached for every existing local match,
							// including files that turn out to be in sync.
							mgr.setCachedRemoteObject(localResource, file, context);
							
							if (localResource instanceof IFile) {
								IFile localFile = (IFile)localResource;
							
								// In-sync files are neither marked nor removed, so they stay in
								// the download list.
								if (!mgr.getResourceStatus(localFile, true, monitor).equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC)) {
									// A file is skipped when it conflicts and _ignoreConflicts is
									// set, or when it or any ancestor is ignored. Skipped files
									// are removed, so they are not downloaded.
									if (!(mgr.isConflicting(localFile) && _ignoreConflicts) && !isIgnored(mgr, localFile)) {
										mgr.setInTransit(localFile, true);
									
										localFileMap.put(file, localFile);
										localFileList.add(localFile);
									} else {
										allRemoteResourcesCollection.remove(file);
									}
								}
							}
						}
					}
					
					// Lets listeners show the in-transit state of the chosen files before the
					// batch download starts.
					RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, localFileList.toArray(new IFile[localFileList.size()])));
					
					// One unit of work is counted per remote resource still in the list.
					monitor.beginTask(getName(), allRemoteResourcesCollection.size());
			
				Object[] rmtFiles = allRemoteResourcesCollection.toArray();
				
		    	mgr.download(project, rmtFiles, monitor);
		    	
		    	// Files recorded in localFileMap only need their in-transit mark cleared. Any
		    	// other remote file is resolved again by path. An existing match is recorded and
		    	// cached. A missing one gets its parent folder created so the file has somewhere
		    	// to live.
		    	for (int i = 0; i < rmtFiles.length; i++) {
		    		Object remoteFile = rmtFiles[i];
		    		IFile localFile = (IFile)localFileMap.get(remoteFile);
					
		    		if (localFile != null) {
		    			mgr.setInTransit(localFile, false);
		    		} else {
		    			String path = mgr.getAbsoluteNameFor(remoteFile);
	        		   	localFile = (IFile)mgr.getResourceForRemotePath(project, hostname, path);
	        		   	if (localFile != null) {
	        		   		if (localFile.exists()) {
	        		   			mgr.setInTransit(localFile, false);
	        		   			// Uses the two-argument form, unlike the earlier call that passes
	        		   			// the context.
	        		   			mgr.setCachedRemoteObject(localFile, remoteFile);
	        		   			localFileList.add(localFile);
	        		   		} else {
	        		   			IContainer container = localFile.getParent();
	        		   			if (!container.exists() && container instanceof IFolder) {
	        		   				createFolder((IFolder)container, null, monitor);
	        		   			}
	        		   		}
	        		   	}
	        		}
	        	}
				
				IFile[] localFiles = localFileList.toArray(new IFile[localFileList.size()]);
				
				if (localFiles != null && localFiles.length > 0) {
					// Event type 3 and then type 1 are fired for the marked files plus those
					// resolved after the download.
					RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(3, localFiles));
					RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, localFiles));
				}
			} else {
					// With no remote files, a phantom folder is still created locally, and its
					// parent's phantoms are updated.
					if (resource instanceof IFolder && mgr.isPhantomResource(resource)) {
						createFolder((IFolder)resource, null, monitor);
						mgr.updatePhantoms(resource.getParent());
					}
			}
			
			// create empty containers
				if (allEmptyRemoteContainersCollection.size() > 0) {
					// Each empty remote container is mapped to a local resource. A non-folder
					// result is turned into the folder at the same project-relative path. The
					// folder is created only if it is missing and not ignored.
					for (int i = 0; i < allEmptyRemoteContainersCollection.size(); i++) {
						Object rmtContainer = allEmptyRemoteContainersCollection.get(i);
					
					   	IResource localRes = mgr.getResourceForRemoteResource(project, rmtContainer);
					   	
					   	if (localRes != null) {
					   		IFolder nContainer = null;
					   		if (localRes instanceof IFolder) {
					   			nContainer = (IFolder)localRes;
					   		} else {
					   			IPath cpath = localRes.getProjectRelativePath();
					   			nContainer = project.getFolder(cpath);
					   		}
					   		
					   		if (nContainer != null && !nContainer.exists() && !mgr.isIgnoreFolder(nContainer)) {
			    				createFolder(nContainer, rmtContainer, monitor);
			    			}
					    }
					}
				}
			
			monitor.done();
			
			mgr.unblockProfileCommit(this);
			
			// Full-depth refresh so the workspace picks up everything written during the download.
			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} else {
			return false;
		}

		return true;
	}
	
	/**
	 * Creates missing ancestor folders first, recursing upward until it reaches an existing parent
	 * or the project. The remote object is looked up when none is given, and the new folder's
	 * local stamp is set to -1.
	 */
	protected void createFolder(IFolder container, Object remoteObj, IProgressMonitor monitor) {
		IContainer parent = container.getParent();
		
		if (!parent.exists() && parent instanceof IFolder) {
			createFolder((IFolder)parent, null, monitor);
		}
		
		IProject project = container.getProject();
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
		
		if (mgr != null) {
			if (remoteObj == null) {
				remoteObj = mgr.getRemoteObjectForResource(container, monitor);
			}
			mgr.createLocalContainer(container, remoteObj, monitor);
			mgr.setLocalStamp(container, -1L);
		}
	}
}
