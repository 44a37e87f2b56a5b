/*
 * Creates remote counterparts for a set of local containers as a background job. init runs from
 * the constructors, marking each non-ignored container in a project with a remote context as in
 * transit, then fires a refresh event. run checks the connection and has the manager of the first
 * project create the containers, either in the given context or according to _toAllContexts. It
 * then clears the in-transit marks, fires events 2 and 1, and refreshes the RSE view when
 * connected.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PushContainersJob extends AbstractPushJob
{
	// list of containers to create
    private IContainer[] _containers;
    
    public PushContainersJob(String name, IContainer[] containers) {
        // Delegates with toAllContexts false, so the target is chosen from _toAllContexts rather
        // than an explicit context.
        this(name, containers, false);
    }
  
    public PushContainersJob(String name, IContainer[] containers, IRemoteContext context) {
       	super(name, context);
       	
       	_containers = containers;
       	
       	init();
    }
    
    public PushContainersJob(String name, IContainer[] containers, boolean toAllContexts) {
       	super(name, toAllContexts);
       	
       	_containers = containers;
       	
       	init();
    }
    
    /**
     * Runs inside the constructor, so containers appear in transit before the job is even
     * scheduled.
     */
    protected void init() {
        for (int i = 0; i < _containers.length; i++) {
            IContainer container = _containers[i];
            IProject project = container.getProject();
            IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
            if (mgr.hasRemoteContext(project) && !mgr.isIgnoreFolder(container)) {
	            mgr.setInTransit(container, true);
            }
        }
        
        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
    }

    public IStatus run(IProgressMonitor monitor) {
    	// the manager of the first project is used for all containers
    	IProject[] projects = getProjectsFor(_containers);
    	
    	boolean allConnected = checkAllConnected(projects);
    	
    	IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(projects[0]);
		
    	// When the manager is missing or the first project has no remote context, nothing is
    	// created or cleared, and the job still returns OK_STATUS.
    	if (remoteProjectManager != null && remoteProjectManager.hasRemoteContext(projects[0])) {
	        if (allConnected) {
	        	try {
	                // An explicit context takes precedence; otherwise _toAllContexts decides the
	                // target.
	                if (_context != null) {
	                	remoteProjectManager.createContainers(_containers, _context, monitor);
	                } else {
	                	remoteProjectManager.createContainers(_containers, _toAllContexts, monitor);
	                }
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
	        }
	        
	        // Runs even when not connected or when creation threw, so on this path the in-transit
	        // marks are always cleared.
	        for (int i = 0; i < _containers.length; i++) {
	        	IContainer container = _containers[i];
	        	
	        	if (!remoteProjectManager.isIgnoreFolder(container)) {
	        		remoteProjectManager.setInTransit(container, false);
	        	}
	        }
	        
	        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(2, _containers));
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, _containers));
	        
	        if (allConnected) {
	            refreshRSE(_containers, monitor);
	        }
   		}
        
        return Status.OK_STATUS;
    }
}
