/*
 * Makes a runtime accepted by WASRuntimeUtil.isWASv70Runtime the targeted and primary facet
 * runtime of a list of EAR projects and of every J2EE and utility module project they reference.
 * Subclasses supply the EAR list and J2EE level through setEARInfos and setJ2EELevel, and both
 * must be set before execute runs. execute chooses one runtime from those supporting jst.ear at
 * that level. setWASTarget then walks each EAR, gathers its projects through
 * collectProjectsForServerTargeting and updates their facets. If no matching runtime exists, a
 * warning dialog is shown instead.
 */
package com.ibm.etools.webservice.was.samples;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerUtil;

public abstract class SetWASServerTargetOperation extends WTPOperation {
		
	protected static final String NEW_RUNTIME_TYPE_ID =
		"com.ibm.ws.ast.st.runtime";

	private EARInfo[] earInfos_;
	private String j2eeLevel_;

	protected final void setEARInfos(EARInfo[] earInfos) {
		// Copies the caller's array so that later changes to its slots do not alter the list
		// setWASTarget walks; a null argument throws NullPointerException at earInfos.length.
		earInfos_ = new EARInfo[earInfos.length];
		System.arraycopy(earInfos, 0, earInfos_, 0, earInfos.length);
	}

	protected final void setJ2EELevel(String j2eeLevel) {
		j2eeLevel_ = j2eeLevel;
	}

	/**
	 * Fills the map with the EAR project and the projects behind its J2EE and utility module
	 * references, keyed by project name so that a project reached twice is stored once.
	 */
	private final void collectProjectsForServerTargeting(
		Hashtable<String, IProject> targetedProjects,
		EARInfo earInfo) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String projectName = earInfo.getProjectName();
		IProject project = root.getProject(projectName);
		targetedProjects.put(projectName, project);
		
		EARArtifactEdit earArtifactEdit = null;
		try {
			earArtifactEdit =
				EARArtifactEdit.getEARArtifactEditForRead(project);
			IVirtualReference[] j2eeModuleReferences =
				earArtifactEdit.getJ2EEModuleReferences();
			for (int i = 0; i < j2eeModuleReferences.length; i++) {
				IVirtualComponent j2eeComponent =
					j2eeModuleReferences[i].getReferencedComponent();
				project = j2eeComponent.getProject();
				targetedProjects.put(project.getName(), project);
			}
			
			IVirtualReference[] utilityReferences =
				earArtifactEdit.getUtilityModuleReferences();
			for (int i = 0; i < utilityReferences.length; i++) {
				IVirtualComponent utilityComponent =
					utilityReferences[i].getReferencedComponent();
				project = utilityComponent.getProject();
				targetedProjects.put(project.getName(), project);
			}
		} finally {
			// Dispose runs even when a reference lookup throws, which releases the read-only
			// artifact edit opened above.
			if (earArtifactEdit != null)
				earArtifactEdit.dispose();
		}
	}

	protected final void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
		// Only runtimes supporting the jst.ear facet at the level given to setJ2EELevel are
		// considered.
		IRuntime[] runtimes = ServerUtil.getRuntimes("jst.ear", j2eeLevel_);
		IRuntime nonStubServerRuntime = null;
		IRuntime stubServerRuntime = null;
		
		// some server runtimes may be stubs, so keep going and store a stub
		// if nec. and do the actual set target with the first available
		// non-stub WAS V70 runtime
		for (int i = 0; i < runtimes.length; i++) {
			IRuntime serverRuntime = runtimes[i]; 
			if (WASRuntimeUtil.isWASv70Runtime(serverRuntime)) {
				// For example, with runtimes [stubA, stubB, real] the loop picks real and stops;
				// with [stubA, stubB] the later stub, stubB, is the one kept.
				if (!serverRuntime.isStub()) {
					nonStubServerRuntime = serverRuntime;
					break;
				}
				
				// found a stub- keep going, in case there's also a non-stub
				// further down to choose.  Stub might get picked at the end.
				// otherwise, issue a warning if no V70 at all are available.
				stubServerRuntime = serverRuntime;
			}
		}
		
		if (nonStubServerRuntime == null) {
			if (stubServerRuntime == null) {
				issueNoWASServerWarning();
			}
			else {
				setWASTarget(stubServerRuntime);
			}
		}
		else {
			setWASTarget(nonStubServerRuntime);
		}
	}
	
	private void setWASTarget(IRuntime serverRuntime) throws CoreException {
		Hashtable<String, IProject> targetedProjects = new Hashtable<String, IProject>();
		org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime =
			FacetUtil.getRuntime(serverRuntime);
		
		Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> rtSet =
			new HashSet<org.eclipse.wst.common.project.facet.core.runtime.IRuntime>();
		// The set holds only this facet runtime, so each project ends up targeting this single
		// runtime.
		rtSet.add(facetRuntime);
		
		for (int earInfoIndex = 0;
			earInfoIndex < earInfos_.length;
			earInfoIndex++) {
			// Cleared for each EAR, so a project shared by two EARs is collected and updated once
			// for each of them.
			targetedProjects.clear();
			collectProjectsForServerTargeting(
				targetedProjects,
				earInfos_[earInfoIndex]);

			Iterator projectIterator = targetedProjects.values().iterator();
			while (projectIterator.hasNext()) {
				IProject project = (IProject) projectIterator.next();
				IFacetedProject facetedProject =
					ProjectFacetsManager.create(project);
				// ProjectFacetsManager.create returns null for a project without facets, and such
				// a project is skipped.
				if (facetedProject != null) {
					facetedProject.setTargetedRuntimes(
						rtSet,
						new NullProgressMonitor());
					// Set after setTargetedRuntimes so that facetRuntime is already targeted when
					// it becomes primary; the monitor given to execute is not passed on.
					facetedProject.setPrimaryRuntime(
						facetRuntime,
						new NullProgressMonitor());
				}
			}
		}
	}
	
	/**
	 * Blocks on a warning box over the active workbench window's shell, with title and message
	 * read from the plugin's resource strings.
	 */
	private void issueNoWASServerWarning() {
		SamplesPlugin samplesPlugin = SamplesPlugin.getDefault();
		final MessageBox mb =
			new MessageBox(
				samplesPlugin.getWorkbench().getActiveWorkbenchWindow().getShell(),
				 SWT.ICON_WARNING);
		mb.setText(SamplesPlugin.getResourceString("TITLE_WARNING"));
		mb.setMessage(
			SamplesPlugin.getResourceString(
				"MSG_WARNING_WASV70_SERVERTARGET_UNAVAILABLE"));
		mb.open();
	}
}
