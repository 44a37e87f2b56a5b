/*
 * Compares a local container against the remote directory it maps to, recording remote children
 * with no local counterpart as phantom files and folders in the project's remote project manager.
 * The run method connects through the host's first connector service, refreshes the cached remote
 * object, walks the tree recursively with queryChildren, then compares the container's sync status
 * with the previous run. If the out-of-sync set seems to have changed, it fires a change event,
 * and it may pull files synchronously. The three _last fields carry state between runs, so one
 * instance is meant to be run repeatedly.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemContainer;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IRemoteContainer;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This job loads the remote files in the provided container and determines if the qualified name exists in the local
 * container. If not, then it is probably a new file that just appeared on the remote system. This job will then
 * create IFile objects for each of the phantom files, and patch it in to the phantom files list in the remote project manager.
 */
public class CheckForNewRemoteFilesJob extends Job implements IRemoteProjectJob
{
	/**
	 * Root of the walk; its project decides the manager and the project list this job reports.
	 */
	private IContainer _container;


	/**
	 * Resolved once in the constructor; when null, run does nothing and reports OK.
	 */
	private IRemoteProjectManager _mgr;

		
	/**
	 * Viewer whose methods do nothing: getControl, getInput and getSelection return null, and the
	 * parent passed to the constructor is ignored.
	 */
	public class DummyViewer extends Viewer
	{
		private Control _dummy = null; 

		
		public DummyViewer(Composite parent)
		{
		}
		public Control getControl()
	    {
			return _dummy;
	    }
		public void setInput(Object input)
	    {
	    }
		public Object getInput()
	    {
		    return null;
	    }
		public ISelection getSelection()
	    {
		    return null;
	    }
		public void setSelection(ISelection s, boolean reveal)
	    {
	    }
		public void refresh()
		{
		}
	}

	/**
	 * Status from the previous run, compared with the fresh status to decide whether anything
	 * needs reporting.
	 */
	private String _lastStatus = null;
	/**
	 * Remote files found out of sync on the previous double-check; compared by membership on the
	 * next one.
	 */
	private List _lastOutOfSync = null;
	/**
	 * Remote empty folders left over from the previous double-check, kept alongside
	 * _lastOutOfSync.
	 */
	private List _lastEmptyRemoteFolders = null;
	
	public CheckForNewRemoteFilesJob(String name, IContainer container)
	{
		super(name);
		_container = container;
		IProject project = _container.getProject();
		_mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
	}






   /**
    * Return the list of projects that this job is working on.
    */	
	public IProject[] getProjects()
	{
		// The job always covers exactly one project, the container's.
		return new IProject[] {_container.getProject()};
	}

	
	/**
	 * Return true if the given project is in this job's list.
	 */
	public boolean hasProject(IProject project)
	{
		return _container.getProject().equals(project);
	}

	

	public IStatus run(IProgressMonitor monitor) {
		
		// A missing manager, a deleted project or an offline project all skip the work and still
		// return OK.
		if (_mgr != null) {
			IProject project = _container.getProject();
			if (project.exists() && !_mgr.isOffline(project)) {
			// Profile commits stay blocked while the remote state is inspected; the early return
			// below and the normal end both unblock.
			_mgr.blockProfileCommit(this);
			IRemoteContext ploc = _mgr.getRemoteContext(project);
			if (!ploc.isLocalProjectContext())
		    {
			    IHost host = _mgr.getHostForContext(ploc);
			    if (host == null)
			    {
			    	_mgr.unblockProfileCommit(this);
			    	return Status.CANCEL_STATUS;
			    }
				// Only the first connector service of the host is used to connect.
				IConnectorService primeConnectorService = host.getConnectorServices()[0];
			
				// On the first run a baseline is taken before connecting and refreshing, so the
				// comparison below always has a prior value.
				if (_lastStatus == null)
					_lastStatus = _mgr.getResourceStatus(_container, false, monitor);				

		        if (ConnectUtil.promptForConnect(primeConnectorService, monitor))
		        {
			        // Cached remote objects are cleared and the root is fetched again, so
			        // queryChildren sees current remote data rather than the cache.
			        _mgr.clearCachedRemoteObjects(_container);

					Object rmtObject = _mgr.getRemoteObjectForResource(_container, true, monitor);
					_mgr.setCachedRemoteObject(_container, rmtObject);
					boolean hasPhantoms = queryChildren(_container, rmtObject, monitor);

					String status = _mgr.getResourceStatus(_container, true, monitor);
					// Reports are considered when the status changed or when it is still not in
					// sync; an unchanged in-sync status does nothing.
					if (!status.equals(_lastStatus) || !status.equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC))
					{
            	    	// Stays false only when the recomputed out-of-sync lists match the stored
            	    	// ones.
            	    	boolean somethingChanged = false;
						// see if the resources are actually in-sync. If we are called too fast, we can end up saying
						// they are out of sync. So lets double-check this quickly
				    	if (status.equals(_lastStatus))
				    	{		    		
	            	    	String hostname = host.getHostName();

				            ArrayList allRemoteResourcesCollection = new ArrayList();
				            ArrayList allEmptyRemoteContainersCollection = new ArrayList();
				    		Object file;
			            	String rStatus, path;
			            	IResource localResource;
				            try
				            {
				                // Gathers every remote file and every empty remote folder of the
				                // project's context, then drops those whose local resource is
				                // already in sync.
				                ProjectsUtil.getAllRemoteFilesAndEmptyRemoteContainers(
				                        ploc, null, allRemoteResourcesCollection, allEmptyRemoteContainersCollection, monitor);
				                // Iterates backwards so removing the current element does not
				                // shift an unvisited one; for example, with three entries,
				                // removing index 2 leaves indexes 0 and 1 unchanged.
				                for (int i = allRemoteResourcesCollection.size() - 1; i >= 0; i--)
				                {
				                	file = allRemoteResourcesCollection.get(i);				    		
			                    	path = _mgr.getAbsoluteNameFor(file);
			                    	localResource = _mgr.getResourceForRemotePath(project, hostname, path);
			                    	if (localResource != null)
			                    	{
			                    		rStatus = _mgr.getResourceStatus(localResource, false, monitor);
								    	if (rStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC))
			                    	      allRemoteResourcesCollection.remove(file);
			                    	}
				                }
				                for (int i = allEmptyRemoteContainersCollection.size() - 1; i >= 0; i--)
				                {
				                	Object fld = allEmptyRemoteContainersCollection.get(i);				    		
			                    	path = _mgr.getAbsoluteNameFor(fld);
			                    	localResource = _mgr.getResourceForRemotePath(project, hostname, path);
			                    	if (localResource != null)
			                    	{
			                    		rStatus = _mgr.getResourceStatus(localResource, false, monitor);
								    	if (rStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC))
			                    	      allEmptyRemoteContainersCollection.remove(fld);
			                    	}
				                }
				            }
				            catch (SystemMessageException e)
				            {
				            	// unable to connect, or unable to load...?
				            	// don't worry about it for now.
				            }	
			            	
			            	// Membership is compared only when both stored lists exist and the
			            	// sizes match; otherwise, including the first run when they are null,
			            	// the new lists are stored and a change is assumed.
			            	if ((_lastOutOfSync != null) && (_lastOutOfSync.size() == allRemoteResourcesCollection.size()) &&
			            		(_lastEmptyRemoteFolders != null) && (_lastEmptyRemoteFolders.size() == allEmptyRemoteContainersCollection.size()))
			            	{			            		
			            	    // Any file missing from the previous list counts as a change; with
			            	    // equal sizes this means the set itself differs.
			            	    for (int i = 0; (i < allRemoteResourcesCollection.size()) && !somethingChanged; i++)
	                            {
	                                file = allRemoteResourcesCollection.get(i);
	                                if (!_lastOutOfSync.contains(file))
	                                	somethingChanged = true;
	                            }
			            	    for (int i = 0; (i < allEmptyRemoteContainersCollection.size()) && !somethingChanged; i++)
	                            {
	                            	Object fld = allEmptyRemoteContainersCollection.get(i);				    		
	                                if (!_lastEmptyRemoteFolders.contains(fld))
	                                	somethingChanged = true;
	                            }
			            	    // Stored lists are replaced only on a change, so identical results
			            	    // keep the earlier list objects.
			            	    if (somethingChanged)
			            	    {
        	            	      _lastOutOfSync = allRemoteResourcesCollection;
		                          _lastEmptyRemoteFolders = allEmptyRemoteContainersCollection;
			            	    }
                            } else
				    		{				    			
            	    	       somethingChanged = true;
        	            	   _lastOutOfSync = allRemoteResourcesCollection;
        	            	   _lastEmptyRemoteFolders = allEmptyRemoteContainersCollection;
				    		}
				    	} else
				        	somethingChanged = true;

				        // Event type 1 is fired with the container and its context when the status
				        // changed or the out-of-sync set differs.
				        if (somethingChanged)
				        	RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(
				                1,
				                _container, ploc));
						// The baseline advances only inside this branch; an unchanged in-sync
						// status leaves it as it was.
						_lastStatus = status;
					}

					// Phantoms or a remote-update status trigger a pull, but only when auto-pull
					// is enabled for the project.
					if ((hasPhantoms || status.equals(IRemoteProjectManager.RESOURCE_STATUS_REMOTE_UPDATE)) && 
					    _mgr.autoPullOnRemoteUpdate(_container.getProject()))
					{
					    // The pull job is run directly on this thread with the same monitor, not
					    // scheduled, so it finishes before profile commits are unblocked.
					    PullFilesJob job = new PullFilesJob(ProjectsCoreResources.JOB_PULL_RESOURCES, _container);
					    job.setIgnoreConflicts(true);
					    job.run(monitor);
					}
		        }
		    }
			
			_mgr.unblockProfileCommit(this);
			} 
		}
		return Status.OK_STATUS;
	}

	
	
    
	/**
	 * Recursive walk that returns true if this container or any descendant gained phantom
	 * resources; each level replaces the container's phantom list.
	 */
	private boolean queryChildren(IContainer container, Object rmtContainer, IProgressMonitor monitor)
	{
		if (monitor == null)
			monitor = new NullProgressMonitor();
		
		boolean hasPhantoms = false;
		
		// Phantom entries of a real container are cleared first, so entries from an earlier walk
		// that now exist locally do not linger.
		if (!_mgr.isPhantomResource(container))
			_mgr.setPhantomResources(container, null);
		
		if (rmtContainer instanceof IAdaptable)
		{
			IAdaptable rmtObject = (IAdaptable)rmtContainer;
			IRemoteContext context = _mgr.getRemoteContext(container.getProject());
			IRemoteContextSubSystem contextSS = null;
			if (context != null)
				contextSS = context.getContextSubSystem();
			
		    if (contextSS != null)
		    {
		    	try
		    	{
		    		IResource[] localChildren = null;
		    		// A phantom folder does not exist locally, so localChildren stays null and
		    		// every remote child under it becomes a phantom.
		    		if (container.exists())
		    		  localChildren = container.members(true);
	    	    	// Marking the remote container stale makes getChildren fetch fresh children
	    	    	// instead of returning cached ones.
	    	    	if (rmtObject instanceof ISystemContainer)
	    	    	    ((ISystemContainer)rmtObject).markStale(true, true);
	    	    	
		    		Object[] remoteChildren = contextSS.getChildren(context, rmtObject, false, monitor);
			    	
			    	List<IContainer> lclChildContainers = new ArrayList<IContainer>();
			    	List<IAdaptable> rmtChildContainers = new ArrayList<IAdaptable>();
			    	List<IResource> phantoms = new ArrayList<IResource>();
			    	// A null child array simply ends the loop, leaving no phantoms at this level.
			    	for (int i = 0; ((remoteChildren != null) && (i < remoteChildren.length)); i++)
			    	{
			    	    // Each child has its own try, so a failing adapter or cast skips only that
			    	    // child and the others are still processed.
			    	    try
			    	    {
			        		Object rmtChild = remoteChildren[i];
			        		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)((IAdaptable)rmtChild).getAdapter(ISystemViewElementAdapter.class);
	                        // Remote links are not mirrored, so they never become phantoms or get
	                        // descended into.
	                        boolean islink = adapter.testAttribute(rmtChild, "islink", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	                        // links are skipped
		                    if (islink == true)
		                        continue;

		                    ISystemRemoteElementAdapter radapter = (ISystemRemoteElementAdapter)adapter;
	            		    String rmtName = _mgr.getNameFor(rmtChild);

	                        // A remote element that cannot be edited is treated as a container.
	                        boolean isRmtContainer = !radapter.canEdit(rmtChild);
	            		    // Matching needs both the name, compared without case, and the same
	            		    // kind of resource; a local file named like a remote folder does not
	            		    // match.
	            		    IResource lclChild = findResourceFor(localChildren, rmtName, isRmtContainer);	                        
		            		if (lclChild == null)
		            		{                                                                               
		            			if (!isRmtContainer)
		            			{
		            				IPath filePath = container.getProjectRelativePath().append(rmtName);
		            				IFile newFile = container.getProject().getFile(filePath);
		            				// Ignored files are left out, so they never count toward
		            				// hasPhantoms.
		            				if (!_mgr.isIgnoreFile(newFile, true))
		            				  phantoms.add(newFile);
		            			}
		            			else
		            			{
		            				IPath folderPath = container.getProjectRelativePath().append(rmtName);
		            				IFolder newFolder = container.getProject().getFolder(folderPath);
		            				if (!_mgr.isIgnoreFolder(newFolder))
		            				{
		            				  phantoms.add(newFolder);
		            				  // The phantom folder stands in as the local child, so the
		            				  // walk still descends into it and finds its remote contents.
		            				  lclChild = newFolder;
		            				}
		            			}
		            		}
		            		else
		            		{
		            			// Matched remote containers lose their stale flag because their
		            			// children are about to be read.
		            			if ((rmtChild instanceof IRemoteContainer) && (((IRemoteContainer)rmtChild).isStale()))
		            				((IRemoteContainer)rmtChild).markStale(false);

		            			// Caching the remote object for the local child avoids looking it
		            			// up again by path.
		            			_mgr.setCachedRemoteObject(lclChild, rmtChild);
		            		}

		            		// Only containers that are not ignored are queued for recursion;
		            		// phantom files are never descended into.
		            		if (isRmtContainer && (lclChild != null) && !_mgr.isIgnoreFolder((IContainer)lclChild)) // only containers can have children
	                        {
	                            lclChildContainers.add((IContainer)lclChild);
	                            rmtChildContainers.add((IAdaptable)rmtChild);
	                        }
			    	    } catch (Exception e)
			    	    {
			    	    	
			    	    }
			    	}
			    	// The phantom list is set only when non-empty; otherwise it stays as cleared
			    	// above, or as it was for a phantom container.
			    	if (phantoms.size() > 0)
			    	{
	                    IResource[] phantomArray = phantoms.toArray(new IResource[phantoms.size()]);
	                    _mgr.setPhantomResources(container, phantomArray);
	                    hasPhantoms = true;
			    	}
	                // Recursion stops between children once the monitor is cancelled, leaving
	                // deeper levels unvisited.
	                for (int c = 0; (c < lclChildContainers.size()) && !monitor.isCanceled(); c++)
	                {
	                    IContainer childContainer = lclChildContainers.get(c);
	                    IAdaptable remoteContainer = rmtChildContainers.get(c);
                        boolean childrenPhantoms = queryChildren(childContainer, remoteContainer, monitor);	                    
                        if (!hasPhantoms && childrenPhantoms)
                        	hasPhantoms = true;
	                }		    		
		    	} catch (Exception e)
		    	{
		    		e.printStackTrace();
		    	}
		    }
		}
		
    	// The stale mark set before reading children is removed once this level is done.
    	if ((rmtContainer instanceof IRemoteContainer) && (((IRemoteContainer)rmtContainer).isStale()))
    		((IRemoteContainer)rmtContainer).markStale(false);

		return hasPhantoms;
	}


	/**
	 * A quick search for a resource by name in a list of resources. Returns null if not found.
	 */
	private IResource findResourceFor(IResource[] localChildren, String name, boolean container)
	{
	    // Null means the local container does not exist, so nothing can match.
	    if (localChildren == null)
	        return null;
		for (int j = 0; j < localChildren.length; j++)
		{
			IResource lclChild = localChildren[j];
			String lclname = lclChild.getName();
			// For example, a remote file "Makefile" matches a local IFile "makefile" but not a
			// local folder of that name.
			if (lclname.equalsIgnoreCase(name)) // use case-insensitive compare
			{
				if (container && (lclChild instanceof IContainer))
					return lclChild;
				else if (!container && (lclChild instanceof IFile))
					return lclChild;
			}
		}
		return null;
	}

}
