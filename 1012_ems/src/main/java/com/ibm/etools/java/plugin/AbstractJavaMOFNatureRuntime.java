package com.ibm.etools.java.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * A project nature of a Java project whose model (deployment descriptors) the tools read and edit.
 */
public abstract class AbstractJavaMOFNatureRuntime implements IProjectNature {

	protected IProject project;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IJavaProject getJavaProject() {
		return JavaCore.create(project);
	}

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}
}
