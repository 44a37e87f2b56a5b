/*
 * Tracks which registered remote project manager serves each workspace project, and reacts to
 * workspace and remote-system events for those projects. One instance is created when the class
 * loads. It registers itself as a workspace resource listener and as a system model and system
 * resource listener. Managers are kept in registration order, either as ready instances or as
 * bundle and class-name pairs that are built on first lookup; the first manager whose
 * supportsProject accepts a project wins and may be cached for that project. Workspace deltas are
 * walked to collect saved files, added folders and deleted resources, which are then pushed,
 * deleted remotely or resynchronised through background jobs. Connection and context events
 * rewrite each affected project's remote context and fire a change notification.
 */
package com.ibm.etools.systems.projects.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.jobs.CheckForNewRemoteFilesJob;
import com.ibm.etools.systems.projects.core.jobs.PushContainersJob;
import com.ibm.etools.systems.projects.core.jobs.PushFilesJob;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemModelChangeEvent;
import org.eclipse.rse.core.events.ISystemModelChangeListener;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.internal.ui.actions.SystemCommonDeleteAction;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.ISystemDeleteTarget;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/**
 * Singleton class to manage the RemoteProjectManagers.  It delegates to the first
 * registered RemoteProjectManager that supports the project.
 *
 */
public class RemoteProjectManagerManager implements IResourceChangeListener, ISystemModelChangeListener, ISystemResourceChangeListener {

	/**
	 * Built eagerly, so the constructor's listener registration runs as soon as the class is
	 * loaded; the workspace and the system registry must already be available at that point.
	 */
	private static RemoteProjectManagerManager _instance = new RemoteProjectManagerManager();

	/**
	 * Projects whose resource changes are skipped. setIgnore checks membership before adding, so a
	 * project appears at most once.
	 */
	private List _ignoredProjects;
	/**
	 * Maps a project to the manager chosen for it. getRemoteProjectManagerFor checks a cached
	 * entry again on every lookup and drops it once that manager stops supporting the project.
	 */
	private Map _projectToManagerMap;
	/**
	 * Registration order decides priority. Each element is either an IRemoteProjectManager or an
	 * ExtensionInfo, which getRemoteProjectManagerAt replaces in place with the constructed
	 * instance on first use.
	 */
	private List _extensions = new ArrayList();

    /**
     * A yes/no question dialog meant to be run on the display thread through syncExec; isOK then
     * holds the user's answer.
     */
    private class DisplayPrompt implements Runnable {

        private String _title;
        private String _msg;
        /**
         * Starts true, so a prompt whose run never executes reads as consent.
         */
        private boolean _okay = true;
       
        public DisplayPrompt(String title, String msg) {
            _title = title;
            _msg = msg;
        }
        
        /**
         * Uses the active workbench shell as the parent, and overwrites _okay with the answer.
         */
        public void run() {
            _okay = MessageDialog.openQuestion(SystemBasePlugin.getActiveWorkbenchShell(), _title, _msg);
        }
        
        public boolean isOK() {
            return _okay;
        }
        
    }
	
    /**
     * A deferred registration: the bundle that can load the class, and the name of the class to
     * construct.
     */
    private static class ExtensionInfo {
        public Bundle bundle;
        public String className;
        public ExtensionInfo(Bundle b, String c) {
            bundle = b;
            className = c;
        }
    }
	
	/**
	 * Listeners are added once, for the singleton; no code in this class removes them.
	 */
	private RemoteProjectManagerManager() 
	{
		_ignoredProjects = new ArrayList();
		_projectToManagerMap = new HashMap();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		sr.addSystemModelChangeListener(this);
		sr.addSystemResourceChangeListener(this);
	}
	
	public static RemoteProjectManagerManager getInstance()
	{
		return _instance;
	}
	
	/**
     * Register an already constructed IRemoteProjectManager.
     * 
     * @param remoteProjectManager the IRemoteProjectManager instance to register
	 */
	public void registerRemoteProjectManager(IRemoteProjectManager remoteProjectManager) {
		// Appended at the end, so it is consulted only after every manager registered before it.
		_extensions.add(remoteProjectManager);
	}

    /**
     * Register an extension of IRemoteProjectManager.  An instance of
     * this will be constructed when it is first needed.
     * 
     * @param bundle the Bundle defining the IRemoteProjectManager extension
     * @param className the concrete implementation of IRemoteProjectManager that has
     * a default constructor
     */
    public void registerRemoteProjectManager(Bundle bundle, String className) {
        // Construction is deferred until getRemoteProjectManagers reaches this entry.
        _extensions.add(new ExtensionInfo(bundle, className));
	}

	/**
	 * Leaves the project in the list exactly when ignore is true. Repeating a call with the same
	 * value changes nothing.
	 */
	public void setIgnore(IProject project, boolean ignore)
	{
		if (_ignoredProjects.contains(project))
		{
			if (!ignore)
			{
				_ignoredProjects.remove(project);
			}
		}
		else if (ignore)
		{
			_ignoredProjects.add(project);
		}		
	}
	
	/** A project that a wizard is creating or converting (ProjectsCorePlugin.addProjectBeingCreated). */
	private boolean isBeingCreated(IProject project)
	{
		// getDefault can return null when the plugin is not active; in that case no project counts
		// as being created.
		ProjectsCorePlugin plugin = ProjectsCorePlugin.getDefault();
		return plugin != null && plugin.isProjectBeingCreated(project);
	}

	public boolean isIgnored(IProject project)
	{
		return _ignoredProjects.contains(project);
	}
	
    /**
     * Returns null for an index out of range or an element of an unexpected type; otherwise
     * returns the manager, constructing it first if needed.
     */
    private IRemoteProjectManager getRemoteProjectManagerAt(int idx) {
        if (idx < 0 || idx >= _extensions.size()) {
            return null;
        }

        Object o = _extensions.get(idx);
        if (o instanceof IRemoteProjectManager) {
            return (IRemoteProjectManager) o;
        }
        else if (o instanceof ExtensionInfo) {
            ExtensionInfo info = (ExtensionInfo) o;
            try {
                // Loads the class through the extension's own bundle. It then calls, with no
                // arguments, the first public constructor that reflection reports, so that
                // constructor must take none.
                Class rmtProjectManager = info.bundle.loadClass(info.className);
                IRemoteProjectManager extension = (IRemoteProjectManager) rmtProjectManager.getConstructors()[0].newInstance(new Object[] {});
                // The instance replaces the ExtensionInfo, so later calls reuse it instead of
                // constructing again.
                _extensions.set(idx, extension);
                return extension;
            }
            catch (Exception e) {
        		// Any load, cast or construction failure is logged under the extension bundle's id
        		// and yields null. getRemoteProjectManagers then removes the entry for good.
        		RSECorePlugin.getDefault().getLog().log(new Status(Status.ERROR, info.bundle.getSymbolicName(), -1, e.getMessage(), e));
                return null;
            }
        }
        return null;
    }
	
	/**
	 * Returns the cached manager if it still supports the project. Otherwise it scans the managers
	 * in registration order and returns the first that supports the project, initializing it for
	 * that project if needed. Returns null when none matches.
	 */
	public IRemoteProjectManager getRemoteProjectManagerFor(IProject project)
	{
		// if we already know what manager we should use, return it.
		IRemoteProjectManager manager = (IRemoteProjectManager)_projectToManagerMap.get(project);
		if (manager == null)
		{
			// otherwise, find a manager that supports it
			IRemoteProjectManager[] managers = getRemoteProjectManagers();
			// The loop stops at the first match. For example, if managers A and B are registered
			// in that order and both support the project, A is returned.
			for (int i = 0; i < managers.length && manager == null; i++)
			{
				IRemoteProjectManager candidateManager = managers[i];
				if (candidateManager.supportsProject(project))
				{
					// Only a manager that had to be initialized here is stored in the cache. An
					// already-initialized manager is returned without caching, so the next call
					// scans again.
					if (!candidateManager.isInitialized(project))
					{
						candidateManager.initialize(project);
						_projectToManagerMap.put(project, candidateManager);
					}
					manager = candidateManager;
				}
			}
		}
		else
		{
			// might have been removed, so we might have to clear this cache out,
			// it might have been deleted and then recreated as something else
			if (!manager.supportsProject(project))
			{
				// Clearing the entry lets a later call search afresh. This call still returns
				// null, even if another manager would support the project.
				_projectToManagerMap.remove(project);
				return null;
			}
			
            // A cached manager may have been uninitialized since it was cached, for example by
            // uninitialize, so initialization is redone lazily here.
            if (!manager.isInitialized(project))
                manager.initialize(project);			
		}
		
		// if nothing finds a manager...null will be returned
		return manager;
	}
	
	/**
	 * Calls uninitialize once per distinct cached manager, passing only the first workspace
	 * project mapped to it. The cache itself is left unchanged.
	 */
	public void uninitialize() 
    {
		List uninitList = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0 ; i < projects.length; i++)
		{
			IProject project = projects[i];
			IRemoteProjectManager mgr = (IRemoteProjectManager)_projectToManagerMap.get(project);
			if (mgr != null && !uninitList.contains(mgr))
			{
				mgr.uninitialize(project);
				uninitList.add(mgr);
			}
		}
	}
	
	/**
	 * Walks backwards so that removing a failed entry does not shift the indices still to be
	 * visited. Inserting at 0 keeps the result in registration order. Example: entries [A, info
	 * for B that fails, C] visit C, then remove B's entry, then visit A, giving [A, C].
	 */
	private IRemoteProjectManager[] getRemoteProjectManagers() {
        List managers = new ArrayList();
        for (int i = _extensions.size()-1; i >= 0; i--) {
            IRemoteProjectManager provider = getRemoteProjectManagerAt(i);
            if (provider != null) {
                managers.add(0, provider);
            }
            else {
                _extensions.remove(i);
            }
        }
        
        IRemoteProjectManager[] result = (IRemoteProjectManager[]) managers.toArray(new IRemoteProjectManager[managers.size()]);
        return result;
	}
	
	/**
	 * Looks at deltas whose root has exactly two affected children. It returns true whenever both
	 * children are projects, but a manager is told of a rename only when one project was added and
	 * the other removed.
	 */
	private boolean checkForProjectRename(IResourceDelta delta) {
	    IResourceDelta[] children = delta.getAffectedChildren();
	    // if the size is 2, check to see if we heard about the deletion and creation of the project.
	    if (children != null && children.length == 2) {
	        
            IResourceDelta delta1 = children[0];
            IResourceDelta delta2 = children[1];
            IResource r1 = delta1.getResource();
            IResource r2 = delta2.getResource();
            int kind1 = delta1.getKind();
            int kind2 = delta2.getKind();
            
	        if (r1 instanceof IProject && r2 instanceof IProject) {
	            // an added and a removed project together are treated as a rename
	            IRemoteProjectManager mgr = null;
	            IProject oldProject = null;
	            IProject newProject = null;
	            if (kind1 == IResourceDelta.ADDED && kind2 == IResourceDelta.REMOVED) {
	                oldProject = (IProject) r2;
	                newProject = (IProject) r1;
	                // Tries the removed project first. If no manager supports it, the added
	                // project's manager is used instead.
	                mgr = getRemoteProjectManagerFor(oldProject);
	                if (mgr == null)
	                    mgr = getRemoteProjectManagerFor(newProject);
	            }
                else if (kind1 == IResourceDelta.REMOVED && kind2 == IResourceDelta.ADDED) {
                    oldProject = (IProject) r1;
                    newProject = (IProject) r2;
                    mgr = getRemoteProjectManagerFor(oldProject);
                    if (mgr == null)
                        mgr = getRemoteProjectManagerFor(newProject);
	            }
	            if (mgr != null) {
	                mgr.handleProjectRenamed(oldProject, newProject);
	            }
	            // A true result makes resourceChanged stop processing the whole event.
	            return true;
	        }
	    }
	    return false;
	}
	
    public void resourceChanged(final IResourceChangeEvent event)
	{
        // Events arriving before RSECorePlugin.isInitComplete(1) reports true are dropped
        // entirely.
        if (!RSECorePlugin.isInitComplete(1)) {
            return;
        }
	    
		final IResourceDelta delta = event.getDelta();
		if (delta != null)
		{
		    // first check to see if this was a rename.  if true, there's no need to 
		    // continue
		    boolean wasRename = checkForProjectRename(delta);
		    if (wasRename) 
		        return;
		    
	        // Only the first affected child of the root is examined. An event that touches several
	        // projects is therefore handled for the first project only.
	        IProject project = getProjectFor(delta);
            IFile[] changedFiles = null;
            IFolder[] changedFolders = null;

	        // For a closed, non-ignored project, only a notification is fired, and only for
	        // POST_CHANGE events.
	        if (project != null && !project.isOpen() && !isIgnored(project) && event.getType() == IResourceChangeEvent.POST_CHANGE) {
	            RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, project));
	        }

	        // Projects still being created are skipped, as are ignored and closed ones.
	        if (project != null && project.isOpen() && !isIgnored(project) && !isBeingCreated(project))
            {
	        	IRemoteProjectManager mgr = getRemoteProjectManagerFor(project);
                // Collecting and pushing happen only for a project whose manager is initialized
                // for it, is not offline, and reports the local project type. getProjectType must
                // not return null here.
                if (mgr != null && mgr.isInitialized(project) && !mgr.isOffline(project) && mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
                {
    	        	List fileCollection = new ArrayList();
    	        	List folderCollection = new ArrayList();
    	        	List deletedCollection = new ArrayList();
    	        	// A single recursive walk fills all three lists.
    	        	collectChangedResources(delta, fileCollection, folderCollection, deletedCollection, mgr);
    	        	
    	        	// did any files change?
    	        	boolean connected = true;
    	        	// didConnect records that a connection prompt was attempted, and connected
    	        	// holds its result. Together they let the folder push below be skipped after a
    	        	// failed attempt.
    	        	boolean didConnect = false;
    	        	if (fileCollection.size() > 0)
    	        	{
    	        		changedFiles = new IFile[fileCollection.size()];
    	        		changedFiles = (IFile[])fileCollection.toArray(changedFiles);
    	
    	        		// push the changes if we can, prompting for a connection if necessary
    	        		if (mgr.autoPushOnSave(project))
    	        		{
    	        		    // Prompts for a connection for each non-local context and schedules
    	        		    // one PushFilesJob per connected context. connected ends up holding
    	        		    // the result for the last non-local context only.
    	        		    if (mgr.pushToAllOnAutoPush(project)) {
    	        		        IRemoteContext[] contexts = mgr.getRemoteContexts(project);
    	        		        for (int i = 0; i < contexts.length; i++) {
    	        		            IRemoteContext context = contexts[i];
    	                            if (!context.isLocalProjectContext()) {
	       		                        IConnectorService connectorService = context.getContextSubSystem().getConnectorService();		            		        
    	                                connected = ConnectUtil.promptForConnect(connectorService, new NullProgressMonitor());
        		                        didConnect = true;
        		                        if (connected) {
        		                            PushFilesJob job = new PushFilesJob(ProjectsCoreResources.JOB_PUSH_RESOURCES, changedFiles, context);
        		                            job.schedule();
        		                        }
    	                            }
    	        		        }
    	        		    }
    	        		    else {
        		                // Without push-to-all, there is a single connection prompt for the
        		                // project, and the files are pushed through one job.
        		                connected = ConnectUtil.promptForConnect(project, new NullProgressMonitor());
        		                didConnect = true;
        		                if (connected) {
        		                    PushFilesJob job = new PushFilesJob(ProjectsCoreResources.JOB_PUSH_RESOURCES, changedFiles, false);
        		                    job.schedule();
        		                }
    	        		    }
    	        		}
    	        	}
    	        	
    	        	// did any folders change?
    	        	if (folderCollection.size() > 0)
    	        	{
    	        		changedFolders = new IFolder[folderCollection.size()];
    	        		changedFolders = (IFolder[])folderCollection.toArray(changedFolders);
    	        		
    	        		// push the changes if we can, prompting for a connection if necessary and
    	        		// no earlier connection attempt failed
    	        		if (mgr.autoPushOnSave(project) && (!didConnect || connected))
    	        		{
    		                connected = ConnectUtil.promptForConnect(project, new NullProgressMonitor());
	                        didConnect = true;
	                        if (connected) {
	                            PushContainersJob job = new PushContainersJob(ProjectsCoreResources.JOB_PUSH_RESOURCES, changedFolders, false);
	                            job.schedule();
	                        }
    	        		}
    	        	}
    	        	
    	        	// were there any deleted resources?
    	        	IRemoteProjectPreferenceManager prefs = mgr.getPreferenceManager();
    	        	// Both delete settings come from the manager's preference manager.
    	        	// handleFileDeleted, by contrast, reads them from the plugin's preference
    	        	// store.
    	        	boolean doRemoteDelete = prefs.deleteRemoteOnLocalDeletion();
    	        	boolean doPrompt = prefs.promptForRemoteDelete();
    	        	// A final alias is needed so the anonymous runnable below can read the list.
    	        	final List fdeletedCollection = deletedCollection;
    	        	if (doRemoteDelete && deletedCollection.size() > 0)
    	        	{
    	        		// delete the remote counterparts, now or after prompting
    	        		final List remoteDeletedList = new ArrayList(deletedCollection.size());
    	        		// Resources that do not exist remotely are skipped. Without prompting,
    	        		// each remaining one is deleted at once, and a SystemMessageException from
    	        		// the delete is swallowed.
    	        		for (int d = 0; d < deletedCollection.size(); d++)
    	        		{
    	        			IResource resource = (IResource)deletedCollection.get(d);
    	        			if (mgr.existsRemotely(resource))
    	        			{
    	        				if (!doPrompt)
    	        				{
    	        					// delete now
    	        					try {
    		        					mgr.delete(resource, new NullProgressMonitor());
    	        					} catch (SystemMessageException e) {
    	        					}
    	        				}
    	        				else
    	        				{
    	        					// put all of the deleted resources into the DeleteAction
    	        					Object rmtObj = mgr.getRemoteObjectForResource(resource, new NullProgressMonitor());
    	        					// With prompting, the matching remote objects are gathered so
    	        					// one delete action can handle them all together.
    	        					remoteDeletedList.add(rmtObj);
    	        				}
    	        			}
    	        		}
    	        		
    	        		// The delete action runs later on the display thread through asyncExec,
    	        		// and the refresh runs after it there. So in this path, resourceChanged
    	        		// returns before any remote deletion happens.
    	        		if (doPrompt) {
                            Runnable r = new Runnable() {
    	        			
                                public void run() {
		       		        		// A minimal delete target: it holds the selection, always
		       		        		// allows deletion, ignores selection listeners, and its
		       		        		// doDelete does nothing except return true.
		       		        		ISystemDeleteTarget delTarget = new ISystemDeleteTarget() {
		       		        			private ISelection _sel;
		       		        			public void setSelection(ISelection arg0) {
		       		        				_sel = arg0;
		       		        			}
		       		        			public void removeSelectionChangedListener(ISelectionChangedListener arg0) {
		       		        			}
		       		        			public ISelection getSelection() {
		       		        				return _sel;
		       		        			}
		       		        			public void addSelectionChangedListener(ISelectionChangedListener arg0) {
		       		        			}
		       		        			public boolean showDelete() {
		       		        				return true;
		       		        			}
		       		        			public boolean doDelete(IProgressMonitor monitor) {
		       		        				// called by the delete action after deleting
		       		        				return true;
		       		        			}
		       		        			public boolean canDelete() {
		       		        				return true;
		       		        			}
		       		        		};
		       		        		SystemCommonDeleteAction deleteAction = new SystemCommonDeleteAction(SystemBasePlugin.getActiveWorkbenchShell());
		       		        		// The same selection is given to both the provider and the
		       		        		// action, so the action sees the collected remote objects
		       		        		// whichever one it reads from.
		       		        		StructuredSelection sel = new StructuredSelection(remoteDeletedList);
		       		        		delTarget.setSelection(sel);
		       		        		deleteAction.setSelectionProvider(delTarget);
		       		        		deleteAction.setSelection(sel);
		       		        		deleteAction.run();
		       		        		
		       		        		// Runs only after deleteAction.run returns, so it sees
		       		        		// whatever the action left on the remote side.
		       		        		doPostDeleteRefresh(fdeletedCollection);
                                }};
    	        			
    	        			Display.getDefault().asyncExec(r);
    	        			
    	        		
    	        		}
    	        		else {
    	        		    // Every branch ends in doPostDeleteRefresh. Remote items that survive,
    	        		    // because deletion failed, was declined or is turned off, trigger a
    	        		    // resync of their parent folder.
    	        		    doPostDeleteRefresh(fdeletedCollection);
    	        		}
    	        	}
    	        	else {
    	        	    doPostDeleteRefresh(fdeletedCollection);
    	        	}
    	        	
    	        	if (changedFiles != null) {
    	        	    // These notifications fire right after the push jobs are scheduled, so
    	        	    // those jobs may still be running.
    	        	    RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, changedFiles));
    	        	}
                    if (changedFolders != null) {
                        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, changedFolders));
                    }
                }
            }
		}
	}
	
    /**
     * For each deleted resource that still exists remotely, schedules one
     * CheckForNewRemoteFilesJob per distinct parent. Example: if /p/a/x and /p/a/y both remain
     * remotely, only one job is scheduled, for /p/a.
     */
    private void doPostDeleteRefresh(List fdeletedCollection) {
        // if a deleted resource still exists remotely, get the parent
        // and fire off a sync
        List parentsRefreshed = new ArrayList();
        for (int i = 0; i < fdeletedCollection.size(); i++) {
            IResource resource = (IResource) fdeletedCollection.get(i);
            IProject project = resource.getProject();
            // The manager is looked up again for each resource's project through the singleton,
            // which may initialize it.
            IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
            if (mgr != null) {
                boolean rmtExists = mgr.existsRemotely(resource);
                if (rmtExists) {
                    IContainer parent = resource.getParent();
                    if (!parentsRefreshed.contains(parent)) {
                        parentsRefreshed.add(parent);
                        CheckForNewRemoteFilesJob job = new CheckForNewRemoteFilesJob(ProjectsCoreResources.JOB_SYNCHRONIZE, parent);
                        job.schedule();
                    }
                }
            }
        }
    }
	
	/**
	 * Recurses through the delta. Changed files with a qualifying status go to collection, added
	 * folders to folderCollection, and removed files and folders to deletedCollection through
	 * addToDeleted. Added resources may also have their local stamp reset.
	 */
	private void collectChangedResources(IResourceDelta delta, List collection, List folderCollection, List deletedCollection, IRemoteProjectManager mgr)
	{
		IResourceDelta[] children = delta.getAffectedChildren();
		
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				IResourceDelta child = children[i];
				IResource resource = child.getResource();
				if (resource instanceof IResource)
				{
				    int ckind = child.getKind();
					boolean isChanged = ckind == IResourceDelta.CHANGED;
                    boolean isAdded = ckind == IResourceDelta.ADDED;

                    // An added project followed directly by a removed project is treated as a
                    // rename, and the removed project's delta is consumed so it is not processed
                    // again.
                    if (isAdded) {
					    if (resource instanceof IProject) {
	                        // might be a rename....peek at the next child and see if we
					        // are being removed and the new resource is a project too.
					        if ((i + 1) < children.length) {
					            IResourceDelta nextChild = children[i + 1];
					            IResource nextResource = nextChild.getResource();
					            if (nextResource instanceof IProject && nextChild.getKind() == IResourceDelta.REMOVED) {
					                // this is a rename....consume the next delta and continue....
					                i = i + 1;
					                // The added project is passed as the first argument and the
					                // removed project as the second.
					                mgr.handleProjectRenamed((IProject)resource, (IProject)nextResource);
					            }
					        }
	                    }
	                    else {
	                        // For an added non-project resource whose local stamp is -1, the stamp
	                        // is reset to 0 and remote data is cleared. This is skipped only when
	                        // the project is connected and the resource exists remotely.
	                        if (mgr.getLocalStamp(resource) == -1) {
	                            // reset this resource's status only if we are not connected
	                            // to the project's context or the resource does not exist
	                            // in the remote system.
	                            if (!ConnectUtil.isConnected(resource.getProject()) ||
	                                    !mgr.existsRemotely(resource)) {
                                    mgr.setLocalStamp(resource, 0);
                                    mgr.clearRemoteProjectData(resource, false);
	                            }
	                        }
	                    }
					}
					int flags = child.getFlags();
					if (resource instanceof IFile)
					{
						IFile file = (IFile)resource;

						// this block of code will catch added and updated files
						// and will add them to the collection to be pushed.
						boolean contentChanged = isAdded || (isChanged && ((flags & IResourceDelta.CONTENT) != 0));
						
						if (contentChanged) {
							if (!mgr.isIgnoreFile(file, false)) {
								// if the resource currently has a status of PENDING, NEW_LOCAL or CONFLICT,
								// and we just saved it, we will assume that it should be pushed.
								String status = mgr.getResourceStatus(resource, false);
								// The status must not be null. Files with any other status are
								// left out of the push.
								if (status.equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING) ||
										status.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_LOCAL) || 
										status.equals(IRemoteProjectManager.RESOURCE_STATUS_CONFLICT)) {
									
									mgr.localFileChanged(file);
									collection.add(file);
								}
							}
						} else {
						    // Removed files go to the deleted list unless their project is
						    // ignored. Changed files without new content are dropped.
						    boolean isRemoved = ckind == IResourceDelta.REMOVED;
						    if (isRemoved && !isIgnored(file.getProject())) {
						    	addToDeleted(deletedCollection, file);
						    }
						}
					}
					else if (isIgnored(resource.getProject()) || mgr.isIgnoreFolder((IContainer)resource))
					{
						// do nothing....don't descend
					}
					else
					{
						// don't descend into a project that is only being opened
						if (!(resource instanceof IProject) || flags != IResourceDelta.OPEN)
						{
					        // Recursion happens before a removed folder is recorded, so its
					        // children are collected first and then pruned by addToDeleted.
					        // Projects whose flags are exactly OPEN are not descended.
					        collectChangedResources(child, collection, folderCollection, deletedCollection, mgr);
					    }
						if (resource instanceof IFolder)
						{
							IFolder folder = (IFolder)resource;
							if (isAdded)
							{
								// Added folders are queued as folders, and their files are also
								// gathered by the recursion above.
								folderCollection.add(folder);
							}
							else {
                                boolean isRemoved = ckind == IResourceDelta.REMOVED;
	                            if (isRemoved) {
	                            	addToDeleted(deletedCollection, folder);
	                            }
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Skips a resource whose path is already present. Existing entries whose path starts with the
	 * new path are removed. Example: with /p/a/f.txt in the list, adding /p/a removes it and
	 * appends /p/a. A child added after its parent is not pruned, so callers add children first.
	 */
	private void addToDeleted(List deletedCollection, IResource resource) {
	    if (!deletedCollection.contains(resource)) {
	        String path = resource.getFullPath().toString();
	        boolean alreadyAdded = false;
	        // both the parent and child could be deleted.  only add the parent
            for (int i = deletedCollection.size()-1; i > -1 && !alreadyAdded; i--) {
	            IResource iRes = (IResource) deletedCollection.get(i);            	
	            String iPath = iRes.getFullPath().toString();
	            if (path.equals(iPath)) {
	                alreadyAdded = true;
            	}
	            else if (iPath.startsWith(path)) {
	                // a parent is deleted and it supersedes this entry
	                deletedCollection.remove(iRes);
	            }
	            
	        }
	        if (!alreadyAdded)
	            deletedCollection.add(resource);
	    }
	}
	
	/**
	 * Reads the two delete preferences from the plugin store. It asks the user on the display
	 * thread if required, then deletes the remote file while ignoring any failure, clears the
	 * file's remote data, and fires a registry event and a notifier event for the parent folder.
	 */
	private void handleFileDeleted(IRemoteProjectManager mgr, IResource file) {
		IPreferenceStore prefs = ProjectsCorePlugin.getDefault().getPreferenceStore();
		boolean doRemoteDelete = prefs.getBoolean("com.ibm.etools.systems.projects.core.delete_remote_on_local_delete");
		if (doRemoteDelete && mgr.existsRemotely(file)) 
		{
			boolean doPrompt = prefs.getBoolean("com.ibm.etools.systems.projects.core.prompt_for_remote_delete");
			if (doPrompt)
			{
				String cmsg = NLS.bind(ProjectsCoreResources.MSG_DELETE_REMOTE_RESOURCE_PROMPT, file.getName());
                DisplayPrompt drunnable = new DisplayPrompt(ProjectsCoreResources.MSG_DELETE_REMOTE_RESOURCE_TITLE, cmsg);
                // syncExec blocks the calling thread until the dialog is answered.
                Display.getDefault().syncExec(drunnable);
                doRemoteDelete = drunnable.isOK();
			}
			if (doRemoteDelete)
			{
				try {	
					mgr.delete(file, new NullProgressMonitor());
				} catch (Exception e) {
					// a failed remote delete is ignored
				}
				
		        mgr.clearRemoteProjectData(file, false);
		        IRemoteContext context = mgr.getRemoteContext(file.getProject());
				Object rmtObj = mgr.getRemoteObjectForResource(file, new NullProgressMonitor());
				// also, need to fire an event that the file is gone...
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				// The registry event carries the remote object that was looked up after the
				// delete; the last three arguments are passed as null.
				sr.fireRemoteResourceChangeEvent(2, rmtObj, null, null, null);
				RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, file.getParent(), context));
			}
		}		
	}
	
	/**
	 * Compares contexts with equals, not identity. Each lookup through getRemoteProjectManagerFor
	 * may initialize a manager for its project.
	 */
	public IProject[] getProjectsForContext(IRemoteContext context, boolean primaryOnly) {
		List projectsForContext = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
            IRemoteProjectManager mgr = getRemoteProjectManagerFor(project);
            if (mgr != null) {
            	IRemoteContext location = mgr.getRemoteContext(project);
            	if (location != null && location.equals(context)) {
            		projectsForContext.add(project);            		
            	}
            }
        }
		IProject[] result = (IProject[]) projectsForContext.toArray(new IProject[projectsForContext.size()]);
		return result;
	}
	
	/**
	 * Uses only the first affected child of the root delta. If there are no children, or that
	 * child is not a project, the result is null.
	 */
	private IProject getProjectFor(IResourceDelta delta)
	{
		IResourceDelta[] subdeltas = delta.getAffectedChildren();
		if (subdeltas.length > 0)
		{
			IResource resource = subdeltas[0].getResource();
			if (resource != null && resource.getType() == IResource.PROJECT)
			{
				return (IProject)resource;
			}
		}
		
		return null;
	}
	
	/*
	 * Handles deletion and renaming of connections used by remote project contexts.
	 */
	public void systemModelResourceChanged(ISystemModelChangeEvent event) {
		// Only resource type 2 is handled. Event type 2 with an IHost source goes to
		// handleConnectionDelete, and 8 with an IHost source goes to handleConnectionRename; all
		// other events are ignored.
		int rt = event.getResourceType();
		if (rt == 2) {
			Object src = event.getResource();
			switch(event.getEventType()) {
				case 2:
					if (src instanceof IHost)
						handleConnectionDelete((IHost)src);
					break;
				case 8:
					if (src instanceof IHost) {
						String oldName = event.getOldName();
						handleConnectionRename((IHost)src, oldName);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Projects are matched by comparing their context's connection name with the old alias as a
	 * string. Each match is rebound to a context for the new alias and the same path, with one
	 * notification fired per updated project.
	 */
	private void handleConnectionRename(IHost host, String oldName) {
	    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	    for (int i = 0; i < projects.length; i++) {
	        IProject project = projects[i];
	        IRemoteProjectManager mgr = getRemoteProjectManagerFor(project);
	        if (mgr != null) {
	            IRemoteContext location = mgr.getRemoteContext(project);
	            if (location != null) {
	                String connectionName = location.getConnectionName();
	                if (connectionName.equals(oldName)) {
	                    // Passing true to findOrCreateRemoteContext permits creating a context;
	                    // the connection name is also set explicitly afterwards.
	                    location = mgr.findOrCreateRemoteContext(host.getAliasName(), location.getPath(), true);
	                    location.setConnectionName(host.getAliasName());
				        mgr.setRemoteContext(project, location, false);
				        // the metadata has changed, so fire an event
                        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
	                }
	            }
	        }
	    }
    }

    /**
     * Every project whose context uses the deleted connection's alias has its context set to null,
     * with true as the third argument, and a notification is fired for each such project.
     */
    private void handleConnectionDelete(IHost host) {
        String oldConnectionName = host.getAliasName();
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            IRemoteProjectManager mgr = getRemoteProjectManagerFor(project);
            if (mgr != null) {
                IRemoteContext location = mgr.getRemoteContext(project);
                if (location != null) {
                    String connectionName = location.getConnectionName();
                    if (connectionName.equals(oldConnectionName)) {
				        mgr.setRemoteContext(project, null, true);
				        // we set the context to null, so fire off an event
                        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
	                }
	            }
	        }
	    }
    }

    /**
     * ISystemResourceChangeListener method.
     */
	public void systemResourceChanged(ISystemResourceChangeEvent event) {
		// Only IRemoteContext sources are handled. Type 55 is routed to handleContextRemoved and
		// 65 to handleContextRenamed.
		int eventType = event.getType();
		Object src = event.getSource();
		if (src instanceof IRemoteContext) {
			switch(eventType) {
				case 55:
					handleContextRemoved((IRemoteContext)src);
					break;
				case 65:
					handleContextRenamed((IRemoteContext)src);
					break;
				default:
					break;
			}
			
		}
	}

	/**
	 * Matches contexts by identity. Each match is rebound to a context found or created for the
	 * same connection name and path, and a notification is fired.
	 */
	private void handleContextRemoved(IRemoteContext context) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
            IRemoteProjectManager mgr = getRemoteProjectManagerFor(project);
            if (mgr != null) {
            	IRemoteContext location = mgr.getRemoteContext(project);
            	if (location == context) {
            		IRemoteContext newLocation = mgr.findOrCreateRemoteContext(location.getConnectionName(), location.getPath(), true);
            		mgr.setRemoteContext(project, newLocation, false);
            		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
            	}
            }
        }
	}
	
	/**
	 * Matches contexts by identity and sets the same context on the project again, this time
	 * passing true, then fires a notification.
	 */
	private void handleContextRenamed(IRemoteContext context) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
            IRemoteProjectManager mgr = getRemoteProjectManagerFor(project);
            if (mgr != null) {
            	IRemoteContext location = mgr.getRemoteContext(project);
            	if (location == context) {
			        mgr.setRemoteContext(project, context, true);
			        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
            	}
            }
        }
	}
}
