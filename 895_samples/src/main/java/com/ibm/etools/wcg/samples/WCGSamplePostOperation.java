/*
 * After a sample is created, finds a server runtime by its type id and makes it the sole targeted
 * and primary facet runtime of each EAR project given to setEarProjects. Subclasses call both
 * setters in their constructors, so both are fixed before execute runs. If no runtime of that type
 * is located, execute returns without touching any project.
 */
package com.ibm.etools.wcg.samples;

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
 * Targets the sample EAR projects at the configured server runtime.
 */
public class WCGSamplePostOperation implements IOperation {

	/**
	 * Used when a subclass never calls setRuntimeType.
	 */
	private String runtimeType = "com.ibm.ws.ast.st.runtime.v70"; //$NON-NLS-1$
	private IProject[] earProjects_;

	public WCGSamplePostOperation() {
	}

	public void setEarProjects(String[] earProjectNames) {
		// Only workspace handles are kept, and execute needs this call first or the loop has no
		// array to walk.
		earProjects_ = new IProject[earProjectNames.length];
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		for (int i = 0; i < earProjectNames.length; i++) {
			earProjects_[i] = root.getProject(earProjectNames[i]);
		}
	}

	public void setRuntimeType(String rt) {
		runtimeType = rt;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {

		IRuntime foundRuntime = null;

		IRuntimeType type = ServerCore.findRuntimeType(runtimeType);

		foundRuntime = SampleRuntimeLocator.getTargetRuntime(type);
		if (foundRuntime == null) {
			// No matching runtime: leave the projects untouched
			return;
		}

		org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = FacetUtil
				.getRuntime(foundRuntime);

		// A one-element set, so any runtime the project targeted before is dropped.
		Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> rtSet = new HashSet<org.eclipse.wst.common.project.facet.core.runtime.IRuntime>();
		rtSet.add(facetRuntime);

		for (IProject earProject : earProjects_) {

			try {
				IFacetedProject facetedEarProject = ProjectFacetsManager
						.create(earProject);
				if (facetedEarProject != null) {
					// Targets are set before the primary so the primary is already one of them.
					facetedEarProject.setTargetedRuntimes(rtSet, null);
					facetedEarProject.setPrimaryRuntime(facetRuntime, null);
				}

			} catch (CoreException e) {
				// Only the message is kept, and the first failure stops the remaining projects.
				throw new RuntimeException(e.getMessage());
			}

		}

	}

}
