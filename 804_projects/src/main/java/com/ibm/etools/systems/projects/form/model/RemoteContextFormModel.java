/*
 * Holds what a project-creation form collects, a project type and a remote location string, and
 * turns them into an Eclipse project. createProject hands the stored type to ProjectsUtil together
 * with the names and locations passed in. associateRemoteLocationWithProject then links the stored
 * location to an existing project through that project's remote project manager. setRemoteLocation
 * must be called before the association step, because with no location that step does nothing.
 */
package com.ibm.etools.systems.projects.form.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class RemoteContextFormModel
{
	private RemoteProjectType      _projectType;
	private String                 _remoteLocationString;
	private IRemoteProjectManager  _remoteProjectManager;

	public RemoteContextFormModel(RemoteProjectType projectType)
	{
		// The type may be replaced later through setProjectType; createProject reads whichever
		// value is current at call time.
		setProjectType(projectType);
	}
	
	public int getTaskCount()
	{
		return 4;
	}
	
	public IProject createProject(IProgressMonitor monitor, String projectName, String RemoteLocation, String LocalLocation)
		throws CoreException 
	{
	    return ProjectsUtil.createProject(monitor, projectName, RemoteLocation, LocalLocation, _projectType);
	}

	
	public void associateRemoteLocationWithProject(IProject project) 
	{
		// Returns silently when the project is null or not yet created, or when no location or an
		// empty one was set, so nothing is linked in those cases.
		if (project == null || !project.exists()) return;
		if(_remoteLocationString == null || _remoteLocationString.isEmpty()) return;
		
		IRemoteProjectManager mgr = null;
		mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		// A project with no remote project manager is left untouched.
		if(mgr != null)
		{
			// Turns the stored location string into a remote context through the manager.
			IRemoteContext currentLocation =
					mgr.findOrCreateRemoteContext(_remoteLocationString,true);
			ProjectsCorePlugin.getRemoteProjectManager(project).setRemoteContext(project, currentLocation);
		}
	}
	
	public String getRemoteLocation()
	{
		return _remoteLocationString;
	}
	
	public void setRemoteLocation(String location)
	{
		_remoteLocationString = location;
	}
	
	public void setProjectType(RemoteProjectType projectType)
	{
		_projectType = projectType;
	}
	
	public RemoteProjectType getProjectType()
	{
		return _projectType;
	}
}
