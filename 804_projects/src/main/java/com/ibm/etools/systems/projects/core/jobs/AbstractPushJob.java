package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;

/**
 * Common behaviour for all push file commands
 */
public abstract class AbstractPushJob 
       extends AbstractRemoteJob
       implements IRemoteProjectJob
{	
	/**
	 * When true, refreshRSE fires refresh events for every remote context of each project, not
	 * just _context or the project's current one.
	 */
	protected boolean _toAllContexts = false;
	private IProject[] _projects = null;

	/**
	 * Constructs a new push job with the given name
	 * @param name the job name
	 */
	public AbstractPushJob(String name)
	{
		this(name, false);
	}
	
	/**
	 * Constructs a new push job with the given name for the given context
	 * @param name the job name
	 * @param context the context to push to
	 */
    public AbstractPushJob(String name, IRemoteContext context)
    {
      super(name, context);
      _toAllContexts = false;
    }

	/**
	 * Constructs a new push job with the given name
	 * @param name the job name
	 * @param toAllContexts Push to all alternative remote context subsystem permutations if true
	 */
    public AbstractPushJob(String name, boolean toAllContexts)
    {
      super(name);
      _toAllContexts = toAllContexts;
    }

	/**
	 * Each parent container is refreshed once per context; cancelling the monitor stops before the
	 * next container but not inside the per-context loop.
	 */
	protected void refreshRSE(IResource[] resources, IProgressMonitor monitor)
	{
		// ensure that all the parents of the uploaded resources
		// are refreshed in RSE (event type 82 is a refresh)
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		// Both direct parents and owning projects are refreshed, so a project's remote view
		// updates even when only nested files were pushed.
		IContainer[] containers = getContainersFor(resources);
		for (int i = 0; i < containers.length && !monitor.isCanceled(); i++)
		{
			IContainer container = containers[i];
			IProject project = container.getProject();
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			if (mgr != null)
			{
				// The three branches differ only in which context supplies the remote parent: all
				// contexts, the job's fixed _context, or the project's default one.
				if (_toAllContexts)
				{
					IRemoteContext[] contexts = mgr.getRemoteContexts(project);
			        for (int c = 0; c < contexts.length; c++)
		            {
		            	IRemoteContext context = contexts[c];
		            	Object remoteParent = mgr.getRemoteObjectForResource(container, context, monitor);
		            	if (remoteParent != null)
		                   sr.fireEvent(new SystemResourceChangeEvent(remoteParent, 82, remoteParent));		            
		            	// A null entry in the context array is skipped for the context refresh,
		            	// but it was still passed to getRemoteObjectForResource just above.
		            	if (context != null)
		                   sr.fireEvent(new SystemResourceChangeEvent(context, 82, context));
		            }			
				}
				else
				{
					if (_context != null)
					{	            				
		            	Object remoteParent = mgr.getRemoteObjectForResource(container, _context, monitor);
		            	if (remoteParent != null)
		                   sr.fireEvent(new SystemResourceChangeEvent(remoteParent, 82, remoteParent));		            
		                sr.fireEvent(new SystemResourceChangeEvent(_context, 82, _context));
					}
					else
					{
	            		Object remoteParent = mgr.getRemoteObjectForResource(container, monitor);
	            		if (remoteParent != null)
	                       sr.fireEvent(new SystemResourceChangeEvent(remoteParent, 82, remoteParent));		            
	            		IRemoteContext context = mgr.getRemoteContext(project);
	            		if (context != null)
	                       sr.fireEvent(new SystemResourceChangeEvent(context, 82, context));
					}
				}
			}
		}
	}

    /**
     * Duplicates are dropped with a linear contains check, so the cost grows with the square of
     * the resource count. Order follows first appearance, with each parent placed before its
     * project.
     */
    protected IContainer[] getContainersFor(IResource[] resources)
    {
    	List containers = new ArrayList();
    	for (int i = 0; i < resources.length; i++) {
			IContainer container = resources[i].getParent();
			if (!containers.contains(container))
				containers.add(container);		
			IProject project = resources[i].getProject();
			if (!containers.contains(project))
				containers.add(project);		
		}
    	
        return (IContainer[])containers.toArray(new IContainer[containers.size()]);
    }

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.projects.core.jobs.IRemoteProjectJob#getProjects()
	 */
	public IProject[] getProjects()
	{
		return _projects;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.jobs.IRemoteProjectJob#hasProject(org.eclipse.core.resources.IProject)
	 */
	public boolean hasProject(IProject project) 
	{
		// Stays null until getProjectsFor has run, so hasProject returns false for every project
		// before then.
		if (_projects != null)
		{
			for (int i = 0; i < _projects.length; i++) {
				if (project.equals(_projects[i]))
					return true;
			}
			return false;
		}
		else
			return false;
	}
	
	/**
	 * Also caches the result in _projects, which getProjects and hasProject read afterwards.
	 * Calling it again replaces the earlier set.
	 */
	protected IProject[] getProjectsFor(IResource[] resources)
	{
	    List projects = new ArrayList();
	    for (int i = 0; i < resources.length; i++)
        {
	        IProject project = resources[i].getProject();
	        if (!projects.contains(project))
	        {
	            projects.add(project);
	        }
        }
	    _projects = (IProject[])projects.toArray(new IProject[projects.size()]);
	    return _projects;
	}

}
