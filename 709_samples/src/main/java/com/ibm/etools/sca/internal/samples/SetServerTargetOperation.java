/*
 * Points a fixed set of workspace projects at one server runtime, found from runtime type IDs that
 * a subclass supplies. execute turns the names from getProjectNames into workspace project
 * handles, maps each ID from getRuntimeTypeIDs to a runtime type, and asks SampleRuntimeLocator
 * for a matching runtime. When one is found, its ID is looked up as a facet runtime, which becomes
 * both the only targeted runtime and the primary runtime of each faceted project. When none is
 * found, no project is changed.
 */
package com.ibm.etools.sca.internal.samples;

import com.ibm.ws.ast.st.core.SampleRuntimeLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

/**
 * This class is responsible for targeting the projects to a server runtime
 * located for the given runtime types.
 */
public abstract class SetServerTargetOperation {

	public SetServerTargetOperation() {
	}

	public void execute(IProgressMonitor progressMonitor) {
		String[] projectNames = getProjectNames();
		IProject projects[] = findProjects(projectNames);

		// find the runtime types which match getRuntimeTypeIDs()
		IRuntime foundRuntime = null;
		String[] runtimeTypesIDs = getRuntimeTypeIDs();
		List<IRuntimeType> runtimeTypesList = new ArrayList<IRuntimeType>();
		for (String runtimeTypeID : runtimeTypesIDs) {
			// findRuntimeType yields null for an unknown ID, and that null is still added to the
			// list passed to the locator.
			IRuntimeType runtimeType = ServerCore.findRuntimeType(runtimeTypeID);
			runtimeTypesList.add(runtimeType);
		}

		IRuntimeType[] runtimeTypes = new IRuntimeType[runtimeTypesList.size()];
		runtimeTypes = runtimeTypesList.toArray(runtimeTypes);
		foundRuntime = SampleRuntimeLocator.getTargetRuntime(runtimeTypes);
		if (foundRuntime == null) {
			// With no matching runtime the projects keep their current targets and no error is
			// raised.
			return;
		}

		String runtimeID = foundRuntime.getId();

		org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = 
			RuntimeManager.getRuntime(runtimeID);

		// set FacetRuntimeTarget to the server runtime we found above
		Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> rtSet = 
			new HashSet<org.eclipse.wst.common.project.facet.core.runtime.IRuntime>();
		// A one-element set, so each project's targeted runtimes are replaced by exactly this
		// runtime.
		rtSet.add(facetRuntime);
		for (IProject project : projects) {
			//Get the project facet 
			IFacetedProject facetedProject;
			try {
				facetedProject = ProjectFacetsManager.create(project);
				// create yields null for a project that is not faceted, and such projects are
				// skipped.
				if (facetedProject != null) {
					facetedProject.setTargetedRuntimes(rtSet, progressMonitor);
					// The primary runtime has to be one of the targeted runtimes, so it is set
					// only after setTargetedRuntimes.
					facetedProject.setPrimaryRuntime(facetRuntime, progressMonitor);
				}
			}
			catch (CoreException e) {
				// Rethrows unchecked with only the message, stopping at the first failing project;
				// projects handled before it keep their new targets.
				throw new RuntimeException(e.getMessage());
			}
		}
	}

	protected abstract String[] getRuntimeTypeIDs();

	protected abstract String[] getProjectNames();

	private IProject[] findProjects(String[] projectNames) {
		IProject[] projects = new IProject[projectNames.length];

		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		IWorkspaceRoot workspaceRoot = workspace.getRoot();

		for (int index = 0; index < projectNames.length; index++) {
			String projectName = projectNames[index];
			// getProject returns a handle even if no such project exists, so existence is not
			// checked here.
			projects[index] = workspaceRoot.getProject(projectName);
		}
		return projects;
	}
}
