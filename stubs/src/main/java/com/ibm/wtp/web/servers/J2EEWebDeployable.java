/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.web.servers, the forerunner of Web Tools' server tools), which no registry serves: a J2EE web module of a web project: its content is WebContent and its context root the project name.
 */
package com.ibm.wtp.web.servers;

import org.eclipse.core.resources.IProject;
import com.ibm.wtp.server.core.model.IProjectModule;
import org.eclipse.core.runtime.IPath;
import com.ibm.wtp.server.j2ee.IJ2EEModule;
import com.ibm.wtp.server.j2ee.ILooseArchive;
import com.ibm.wtp.server.j2ee.ILooseArchiveSupport;

public class J2EEWebDeployable implements IProjectModule, IJ2EEModule, ILooseArchiveSupport {

	protected IProject project;
	protected String factoryId;

	public J2EEWebDeployable(IProject project, String factoryId) {
		this.project = project;
		this.factoryId = factoryId;
	}

	public IProject getProject() {
		return project;
	}

	public String getFactoryId() {
		return factoryId;
	}

	public String getId() {
		return factoryId + ":" + getName();
	}

	public String getName() {
		return project.getName();
	}

	public String getContextRoot() {
		return project.getName();
	}

	/** The full path of the web content folder. */
	public IPath getRootFolder() {
		return project.getFolder("WebContent").getFullPath();
	}

	public ILooseArchive[] getLooseArchives() {
		return new ILooseArchive[0];
	}
}
