/*
 * Holds what a remote-project form collects, a project type and a remote location string, and
 * turns it into a project. createProject passes the type to ProjectsUtil along with the given
 * names and locations. associateRemoteLocationWithProject then asks the project's remote project
 * manager to build a location from the stored string and attach it to the project. The association
 * needs the project to exist, so it comes after creation.
 */
package com.ibm.etools.systems.projects.form.model;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class RemoteLocationFormModel {

	private RemoteProjectType _projectType;
	private String _remoteLocationString;
	private IRemoteProjectManager _remoteProjectManager;
	
	public RemoteLocationFormModel(RemoteProjectType projectType) {
		setProjectType(projectType);
	}
	
	public int getTaskCount() {
		return 4;
	}
	

	public IProject createProject(IProgressMonitor monitor, String projectName, String RemoteLocation, String LocalLocation) throws CoreException {
	
		return ProjectsUtil.createProject(monitor, projectName, RemoteLocation, LocalLocation, _projectType);
	}
	
	public void associateRemoteLocationWithProject(IProject project) {
		
		// Without an existing project or a non-empty location string there is nothing to attach,
		// so the call quietly does nothing.
		if (project == null || !project.exists() || _remoteLocationString == null || _remoteLocationString.isEmpty()) {
			return;
		}
		
		IRemoteProjectManager mgr = null;
		mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		
		if (mgr != null) {
			IRemoteLocation currentLocation = mgr.createRemoteLocation(_remoteLocationString);
			ProjectsCorePlugin.getRemoteProjectManager(project).setRemoteLocation(project, currentLocation);
		}		
	}
	
	public String getRemoteLocation() {
		return _remoteLocationString;
	}
	
	public void setRemoteLocation(String location) {
		_remoteLocationString = location;
	}
	
	public void setProjectType(RemoteProjectType projectType) {
		_projectType = projectType;
	}
	
	public RemoteProjectType getProjectType() {
		return _projectType;
	}
}
