package com.ibm.etools.mft.jcn;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The Java compute node project nature (com.ibm.etools.mft.jcn.jcnnature), which the Java compute node project wizards
 * add to a Java project. Its builders come from the builder cache's nature configuration, so configure and deconfigure
 * do nothing.
 */
public class JCNNature implements IProjectNature {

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
