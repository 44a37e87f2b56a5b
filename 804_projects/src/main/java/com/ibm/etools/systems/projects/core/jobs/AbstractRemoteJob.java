/*
 * Base for background jobs that may be bound to one remote context and must confirm remote
 * connections before working on workspace resources. Without a context, connection is requested
 * per project; with one, it goes through that context's subsystem, but only for projects that have
 * a remote project manager. Subclasses call the check methods before touching remote data, and a
 * false result means the user declined or the connection failed.
 */
package com.ibm.etools.systems.projects.core.jobs;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

/**
 * All remote jobs have the notion of an associated context
 */

public abstract class AbstractRemoteJob extends Job
{
	/**
	 * Null means no fixed context, so connection checks fall back to each resource's own project.
	 */
	protected IRemoteContext _context = null;

	public AbstractRemoteJob(String name)
	{
		super(name);
	}

	public AbstractRemoteJob(String name, IRemoteContext context)
	{
		super(name);
		_context = context;
	}

	/**
	 * Prompts once per distinct project and stops at the first refusal; when a context is set and
	 * a project has no manager, the previous result is kept, so an empty array yields true.
	 */
	protected boolean checkAllConnected(IResource[] resources)
	{
        // see if all the projects are connected
        boolean allConnected = true;
        List<IProject> projectsChecked = new ArrayList<IProject>();
        for (int i = 0; i < resources.length && allConnected; i++)
        {
            IResource resource = resources[i];
            IProject prj = resource.getProject();
            if (!projectsChecked.contains(prj))
            {
                projectsChecked.add(prj);
                if (_context == null)
                    allConnected = ConnectUtil.promptForConnect(prj, new NullProgressMonitor());
                else
                {
                    IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(prj);
                    if (mgr != null)
                        allConnected = ConnectUtil.promptForConnect(_context.getSubSystem(), new NullProgressMonitor());
                }
            }
        }
        return allConnected;
	}

	/**
	 * Single-resource form; unlike the array form, it returns false when a context is set but the
	 * project has no manager.
	 */
	protected boolean checkConnected(IResource resource)
	{
	    IProject prj = resource.getProject();
	    if (_context == null)
	        return ConnectUtil.promptForConnect(prj, new NullProgressMonitor());
	    IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(prj);
	    if (mgr != null)
	        return ConnectUtil.promptForConnect(_context.getSubSystem(), new NullProgressMonitor());
	    return false;
	}
}
