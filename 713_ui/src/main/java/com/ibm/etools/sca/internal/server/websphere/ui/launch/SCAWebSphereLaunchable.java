package com.ibm.etools.sca.internal.server.websphere.ui.launch;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;

/**
 * This class defines a test server instance running an SCA module
 */
public class SCAWebSphereLaunchable {

	/**
	 * The server object used to launch the test client
	 */
	private IServer server;

	/**
	 * The project root to display in the UI
	 */
	private IProject project;
	
	/**
	 * The module that represents the contribution
	 */
	private IModule module;
	
	/**
	 * The module name to display in the UI
	 */
	private String moduleName;
	
	/**
	 * The module type of this contribution to display in the UI
	 */
	private IModuleType moduleType;
	
	/**
	 * The module type version to display in the UI
	 */
	private String moduleTypeVersion;

	/**
	 * The module type ID to display in the UI - should be etools.sca.contribution
	 */
	private String moduleTypeID;
	
	/**
	 * The module type name to display in the UI
	 */
	private String moduleTypeName;

	/**
	 * The SCA project root to display in the UI
	 */
	private IProject scaProject;
	
	/**
	 * @param server The server object used to launch the test client
	 * @param project The project root to display in the UI
	 * @param module The module that represents the contribution
	 * @param moduleName The module name to display in the UI
	 * @param moduleType The module type of this contribution to display in the UI
	 * @param moduleTypeVersion The module type version to display in the UI
	 * @param moduleTypeName The module type name to display in the UI
	 * @param moduleTypeID The module type ID to display in the UI
	 * @param scaProject The SCA project root to display in the UI
	 */
	public SCAWebSphereLaunchable(IServer server, IProject project,IModule module, String moduleName, IModuleType moduleType, String moduleTypeVersion,
			String moduleTypeName, String moduleTypeID, IProject scaProject) {
		// Arguments are stored as given with no null checks, so toString later depends on them
		// being non-null.
		this.server = server;
		this.project = project;
		this.module = module;
		this.moduleName = moduleName;
		this.moduleType = moduleType;
		this.moduleTypeVersion = moduleTypeVersion;
		this.moduleTypeName = moduleTypeName;
		this.moduleTypeID = moduleTypeID;
		this.scaProject = scaProject;

	}

	public IServer getServer() {
		return this.server;
	}

	public IProject getProject() {
		return this.project;
	}

	public String getModuleName() {
		return this.moduleName;
	}

	public IModuleType getModuleType() {
		return this.moduleType;
	}

	public String getModuleTypeVersion() {
		return this.moduleTypeVersion;
	}

	public String getModuleTypeName() {
		return this.moduleTypeName;
	}

	public String getModuleTypeID() {
		return this.moduleTypeID;
	}

	public IModule getModule() {
		return this.module;
	}

	public IProject getScaProject() {
		return this.scaProject;
	}

	@Override
	public String toString() {
		// Dereferences server, project, moduleType, module and scaProject, so a launchable built
		// with any of these null throws NullPointerException here.
		String moduleInfo = new StringBuilder(
				"Server: ").append(this.server.getName()).append("\n")
				.append("Project: ").append(this.project.getName()).append("\n")
				.append("Module Name: ").append(this.moduleName).append("\n")
				.append("Module Type: ").append(this.moduleType.getName()).append("\n")
				.append("Module Type Version: ").append(this.moduleTypeVersion).append("\n")
				.append("Module Type Name : ").append(this.moduleTypeName).append("\n")
				.append("ModuleType ID: ").append(this.moduleTypeID).append("\n")
				.append("SCA Module Name: ").append(this.module.getName()).append("\n")
				.append("SCA Project Name: ").append(this.scaProject.getProject().getName()).append("\n")
				.toString();
		
		return moduleInfo;
	}
}
