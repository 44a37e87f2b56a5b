/*
 * Workspace job that turns each given project into a component-core module and records its
 * dependencies as virtual references on that module. For each project in turn, runInWorkspace adds
 * the module nature if needed, creates the project's virtual component, then calls
 * importReferences. importReferences gathers build-path project references merged with the
 * .project references, plus build-path libraries, and adds all of them to the component in one
 * call. It also puts each .project reference onto the project's Java build path.
 */
package com.ibm.etools.sca.internal.core.componentcore.jobs;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.componentcore.JavaBuildPathUtils;
import com.ibm.etools.sca.internal.core.utils.ComponentCoreUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class AddDeploymentAssemblyJob extends WorkspaceJob {

	final List<IProject> selectedProjectsList;

	public AddDeploymentAssemblyJob(IProject selectedProject) {
		super("");
		this.selectedProjectsList = new ArrayList<IProject>();
		this.selectedProjectsList.add(selectedProject);
	}
	
	/**
	 * The caller's list is kept as given, not copied, so changes to it before the job runs change
	 * which projects are processed.
	 */
	public AddDeploymentAssemblyJob(List<IProject> selectedProjectsList) {
		super("");
		this.selectedProjectsList = selectedProjectsList;
	}
	
	@Override
	public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
		for(Iterator iterator = selectedProjectsList.iterator(); iterator.hasNext();) {
			IProject project = (IProject) iterator.next();
			ModuleCoreNature.addModuleCoreNatureIfNecessary(project,monitor);
			IVirtualComponent component = ComponentCore.createComponent(project);
			component.create(0, monitor);
			importReferences(project);
			
			// Cancellation is checked only between projects, so the project in progress always
			// finishes its nature, component and reference steps first.
			if (monitor.isCanceled())
				return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}
	
	private void importReferences(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		
		//import java build path project references
		List<IVirtualReference> referencesList = new ArrayList<IVirtualReference>();
		// Starts empty so that if reading the .project references fails, the build-path loop
		// further down simply does nothing.
		IProject[] projectReferences = new IProject[0];
		List<IProject> projectReferencList = JavaBuildPathUtils.getProjectReferences(project);
		
		//Add any project references that are not on the build path but that do exist in the .project file
		try {
			projectReferences = project.getReferencedProjects();
			for (IProject ref : projectReferences){
				// Skips projects already found on the build path, so no project gets two
				// references; with A on the build path and A, B in .project, the list becomes A,
				// B.
				if (!projectReferencList.contains(ref))
					projectReferencList.add(ref);
			}
		} catch (CoreException e) {
			// A failure is only traced; the build-path project and library references are still
			// added.
			if (Trace.ASSEMBLY) Activator.getTrace().trace(null, e.getMessage(), e);
		}

		for(IProject buildPathProject : projectReferencList) {
			IVirtualReference reference = ComponentCoreUtils.createReference(component, buildPathProject);
			referencesList.add(reference);
		}
		
		//import java build path jar references
		List<IPath> buildPathRefs = JavaBuildPathUtils.getLibraries(project);
		for(IPath buildPathLib : buildPathRefs) {
			IVirtualReference reference = ComponentCoreUtils.createReference(component, buildPathLib);
			referencesList.add(reference);
		}
		
		//add the .project references to the java build path of the project
		for (IProject referencedProject : projectReferences){
			JavaBuildPathUtils.addReferenceToProject(project, referencedProject);
		}
		
		// Project references come first in the array, then library references, and all are added
		// to the component at once.
		IVirtualReference[] references = new IVirtualReference[referencesList.size()];
		references = referencesList.toArray(references);
		component.addReferences(references);
	}
}
