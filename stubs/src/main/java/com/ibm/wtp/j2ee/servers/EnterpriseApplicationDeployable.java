/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.j2ee.servers, the forerunner of Web Tools' server tools), which no registry serves: an enterprise application module of an EAR project with the J2EE modules added to it.
 */
package com.ibm.wtp.j2ee.servers;

import org.eclipse.core.resources.IProject;
import com.ibm.wtp.server.core.model.IProjectModule;
import java.util.ArrayList;
import java.util.List;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;
import com.ibm.wtp.server.j2ee.ILooseArchive;
import com.ibm.wtp.server.j2ee.ILooseArchiveSupport;

public class EnterpriseApplicationDeployable implements IProjectModule, IEnterpriseApplication, ILooseArchiveSupport {

	private final List modules = new ArrayList();

	protected IProject project;
	protected String factoryId;

	public EnterpriseApplicationDeployable(IProject project, String factoryId) {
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

	public void addModule(IJ2EEModule module) {
		if (!modules.contains(module))
			modules.add(module);
	}

	public IJ2EEModule[] getModules() {
		return (IJ2EEModule[]) modules.toArray(new IJ2EEModule[modules.size()]);
	}

	public ILooseArchive[] getLooseArchives() {
		return new ILooseArchive[0];
	}
}
