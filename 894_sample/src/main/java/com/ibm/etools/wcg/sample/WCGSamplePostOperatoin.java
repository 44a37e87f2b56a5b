/*
 * Retargets a set of EAR projects in the workspace to a server runtime of a chosen type.
 * Subclasses call setEarProjects and setRuntimeType in their constructors. execute then finds a
 * runtime of that type through SampleRuntimeLocator and converts it to a facet runtime. It makes
 * that runtime the sole targeted and primary runtime of each faceted EAR. If no runtime is found,
 * nothing changes.
 */
package com.ibm.etools.wcg.sample;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.ws.ast.st.core.SampleRuntimeLocator;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Command to retarget set sample app to local runtime rather
 * than default one
 *
 */
public class WCGSamplePostOperatoin implements IOperation {

	/**
	 * Stays null until setEarProjects runs, so that must be called before execute.
	 */
	private IProject[] earProjects_ = null;
	private String runtimeType = "com.ibm.ws.ast.st.runtime.v70";
	

	public void setEarProjects(String[] earProjectNames) {
		// Replaces any earlier list; names become workspace project handles.
		earProjects_ = new IProject[earProjectNames.length];
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
		for (int i = 0; i < earProjectNames.length; i++) {
			earProjects_[i] = root.getProject(earProjectNames[i]);
		}
	}
	
	public void setRuntimeType(String runtimeType) {
		this.runtimeType = runtimeType;
	}

	public void execute() throws CoreException {
		// make ear target to local runtime
		// use test app runtime utility class
		IRuntime foundRuntime = null;
		IRuntimeType type = ServerCore.findRuntimeType(runtimeType);

		// see if a runtime already exists that can see the support for here
		foundRuntime = SampleRuntimeLocator.getTargetRuntime(type);

		// With no matching runtime the method returns quietly and leaves every project's targets
		// unchanged.
		if (foundRuntime == null) {
			return;
		}

		org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = 
			FacetUtil.getRuntime(foundRuntime);

		// A one-element set, so any runtimes targeted before are replaced by this one alone.
		Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> rtSet = 
			new HashSet<org.eclipse.wst.common.project.facet.core.runtime.IRuntime>();
		rtSet.add(facetRuntime);
		for (IProject earProject: earProjects_) {
			try {
				IFacetedProject facetedEarProject = ProjectFacetsManager
						.create(earProject);
				// Projects that yield no faceted project are skipped.
				if (facetedEarProject != null) {
					facetedEarProject.setTargetedRuntimes(rtSet, null);
					// Set after the targets, so the primary runtime is already among the targeted
					// ones.
					facetedEarProject.setPrimaryRuntime(facetRuntime, null);
				}
			} catch (CoreException e) {
				// A failure stops the loop, so earlier projects keep the new runtime; only the
				// message is kept, not the cause.
				throw new RuntimeException(e.getMessage());
			}
		}
	}
}
