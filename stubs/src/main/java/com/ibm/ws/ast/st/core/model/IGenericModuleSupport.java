/* Stand-in for the application server tools' server core (com.ibm.ws.ast.st.*), the maker's: no application server runtime or server here. */
package com.ibm.ws.ast.st.core.model;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.wst.server.core.IModule;

/** Publishes, starts and stops modules of one type on a application server server. */
public interface IGenericModuleSupport {
	boolean canControlModule(IGenericModuleServer server, IModule[] modules);

	IStatus canModifyModules(IGenericModuleServer server, IModule module);

	List<ISourceContainer> getDebugSourceContainers(List<IModule> startModList);

	List<IJavaProject> getJavaSourceProjects(List<IModule> startModList);

	int getModuleState(IGenericModuleServer server, IModule[] modules);

	IModule[] getRootModules(IGenericModuleServer server, IModule module) throws CoreException;

	void publishModules(IGenericModuleServer server, int kind, List<IModule[]> modules, List<Integer> deltaKindList, MultiStatus multistatus, IProgressMonitor monitor);

	void restartModule(IGenericModuleServer server, IModule[] modules, IProgressMonitor monitor) throws CoreException;

	void startModule(IGenericModuleServer server, IModule[] modules, IProgressMonitor monitor) throws CoreException;

	void stopModule(IGenericModuleServer server, IModule[] modules, IProgressMonitor monitor) throws CoreException;
}
