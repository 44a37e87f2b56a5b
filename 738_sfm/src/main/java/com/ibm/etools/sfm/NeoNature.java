package com.ibm.etools.sfm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The service flow project natures (com.ibm.etools.sfm.NeoNature, which every service flow project has, and FlowNature,
 * MessageNature, InterfaceMessageNature, TerminalAppNature; neoPlugin's lists select on them). The code that creates a
 * project sets its build spec itself, so configure and deconfigure do nothing.
 */
public class NeoNature implements IProjectNature {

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
