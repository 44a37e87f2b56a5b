/*
 * Adds to a source project's references each target project it does not yet reference, and builds
 * a message naming those projects. getMissingProjectReferences works out the missing list from the
 * inherited sourceProject and targetProjects fields and caches it. getMessage and execute both
 * read that cached list. execute first adds virtual references when deployment assembly is
 * supported, then merges the missing projects into the project description and saves it. Core
 * errors are only traced when debug tracing is on.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.internal.composite.editor.custom.CustomMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.componentcore.SCAVirtualReference;
import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;
import com.ibm.etools.sca.internal.core.utils.ComponentCoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Command used to add missing project references from a source project
 * to a list of target projects.
 * 
 *
 */
public class ResourceProjectReferenceCommand extends ProjectReferenceCommand {

	/**
	 * Filled on the first call to getMissingProjectReferences and not reset in this class, so
	 * target or reference changes made after that call are not seen.
	 */
	List<IProject> missingProjectReferences;

	/**
	 * Returns a new <code>ResourceProjectReferenceCommand</code> for adding the specified references.
	 * 
	 * @param sourceProject The source project requiring the references.
	 * @param targetProjects A list of projects to be added as references.
	 */
	public ResourceProjectReferenceCommand(IProject sourceProject, List<IProject> targetProjects) {
		super(sourceProject, targetProjects);
	}

	@Override
	public String getMessage() {
		// With no missing projects the message stays the empty string.
		String message = "";
		int size = getMissingProjectReferences().size();
		if (size > 0) {
			// Example: missing [A] gives the single-project message with "A". Missing [A, B, C]
			// gives "A, B" as the first part and "C" as the last.
			if (size == 1) {
				String projectName = getMissingProjectReferences().get(0).getName();
				message = CustomMessages.bind(CustomMessages.THE_PROJECT_CANNOT_BE_RESOLVED, projectName);
			} else {
				String firstProjects = getNamesForMultipleMessage();
				String lastProject =
					getMissingProjectReferences().get(size - 1).getName();
				message =
					CustomMessages.bind(CustomMessages.THE_PROJECTS_CANNOT_BE_RESOLVED,
							firstProjects, lastProject);
			}
		}

		return message;
	}

	/*
	 * Returns the names of all missing projects except the last one, separated by ", "
	 */
	private String getNamesForMultipleMessage() {
		// The initial capacity is only a starting size; the buffer grows as names are appended.
		StringBuffer sb = new StringBuffer(getMissingProjectReferences().size() * 2);
		List<IProject> projects = getMissingProjectReferences();
		// Example with four projects P0 to P3: the loop appends "P0, P1, " and the line after it
		// adds "P2", giving "P0, P1, P2". At least two entries are needed, and getMessage only
		// calls this when there are two or more.
		if (projects.size() > 2) {
			for (int i = 0; i < projects.size() - 2; i++) {
				IProject project = projects.get(i);
				sb.append(project.getName());
				sb.append(", ");
			}
		}
		sb.append(projects.get(projects.size() - 2).getName());

		return sb.toString();
	}

	/**
	 * Get the missing project references.
	 * @return List<IProject> list of missing references
	 */
	@Override
	public List<IProject> getMissingProjectReferences() {
		// Computed lazily: a target is listed when the source neither is it nor already references
		// it.
		if (missingProjectReferences == null) {
			missingProjectReferences = new ArrayList<IProject>();
			for (IProject refProject : targetProjects) {
				if (!isProjectReferenced(refProject)) {
					missingProjectReferences.add(refProject);
				}
			}
		}
		return missingProjectReferences;
	}

	private boolean isProjectReferenced(IProject refProject) {

		// The source project counts as referencing itself, so it is never added as its own
		// reference.
		if (sourceProject.equals(refProject)) {
			return true;
		}
		// If the referenced projects cannot be read, the target is treated as unreferenced and so
		// ends up in the missing list.
		try {
			for (IProject project : sourceProject.getReferencedProjects()) {
				if (refProject.equals(project)) {
					return true;
				}
			}
		} catch (CoreException e) {
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
			}
		}
		return false;
	}

	@Override
	public void execute() {
		// A null or non-existent source project makes this a no-op.
		if (sourceProject == null || !sourceProject.exists()) {			
			return;
		}
		try {
			// Virtual references are added only when the source project supports deployment
			// assembly; the plain project references below are updated in both cases.
			if (SCAVirtualReference.isDeploymentAssemblySupported(sourceProject)) {
				ComponentCoreUtils.addVirtualRerefences(sourceProject, getMissingProjectReferences());
			}

			final IProject[] currentlyReferenced = sourceProject.getReferencedProjects();
			final List<IProject> refProjectList = Arrays.asList(currentlyReferenced);

			// The set merges current and missing references and drops duplicates. Because it is a
			// HashSet, the order of the array written back is not kept.
			Set<IResource> referencedProjects = new HashSet<IResource>(refProjectList);
			// then add the missing references.
			referencedProjects.addAll(getMissingProjectReferences());

			IProject[] referencedProjectsArray = new IProject[referencedProjects.size()];
			referencedProjects.toArray(referencedProjectsArray);

			IProjectDescription desc = sourceProject.getDescription();
			desc.setReferencedProjects(referencedProjectsArray);
			// The description is saved with a null monitor. Any CoreException from the steps above
			// is caught below and only traced, so the caller sees no failure.
			sourceProject.setDescription(desc, null);
			} catch (CoreException e) {
				if (Trace.DEBUG) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
				}
			}
	}	
}
