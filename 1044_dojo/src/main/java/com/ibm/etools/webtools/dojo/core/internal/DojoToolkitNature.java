package com.ibm.etools.webtools.dojo.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The nature of a project that holds the Dojo toolkit (the Dojo core plug-in is in no part; written with the member
 * the project setup wizard calls).
 */
public class DojoToolkitNature implements IProjectNature {

	/** The nature's id (declared in this bundle's plugin.xml). */
	public static final String NATURE_ID = "com.ibm.etools.webtools.dojo.ui.DojoToolkitNature"; //$NON-NLS-1$

	private IProject project;

	/** @return whether the project is open and has the Dojo toolkit nature */
	public static boolean hasNature(IProject project) {
		try {
			return project.isAccessible() && project.hasNature(NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
