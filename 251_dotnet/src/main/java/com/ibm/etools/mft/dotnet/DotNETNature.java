package com.ibm.etools.mft.dotnet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The .NET project nature (com.ibm.etools.mft.dotnet.dotNetNature), which the new .NET project
 * wizards give the project they create and by which the workspace helpers, the BAR tools and the
 * .NET app domain compiler know a .NET project. It has no builders, so configure and deconfigure do
 * nothing.
 */
public class DotNETNature implements IProjectNature {

	private IProject project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
