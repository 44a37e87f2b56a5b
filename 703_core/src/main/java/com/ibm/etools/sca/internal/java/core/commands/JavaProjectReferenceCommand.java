/*
 * Adds references from a source project to each target project it cannot yet reach.
 * getMissingProjectReferences computes the missing targets on its first call and caches them in a
 * field. getMessage and execute both read that cached list, so classpath changes made later are
 * not seen. When deployment assembly is supported, execute first adds virtual component references
 * and then adds one Java build-path reference for each missing project.
 */
package com.ibm.etools.sca.internal.java.core.commands;

import com.ibm.etools.sca.internal.core.componentcore.JavaBuildPathUtils;
import com.ibm.etools.sca.internal.core.componentcore.SCAVirtualReference;
import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;
import com.ibm.etools.sca.internal.core.utils.ComponentCoreUtils;
import com.ibm.etools.sca.internal.java.core.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Custom <code>ProjectReferenceCommand</code> for Java projects. Creates
 * Java project references and, where deployment assembly is supported,
 * virtual component references.
 */
public class JavaProjectReferenceCommand extends ProjectReferenceCommand {

	List<IProject> missingProjectReferences;
	IJavaProject sourceJavaProject;

	public JavaProjectReferenceCommand(IProject sourceProject,
			List<IProject> targetProjects) {
		super(sourceProject, targetProjects);
		sourceJavaProject = JavaCore.create(sourceProject);
	}

	@Override
	public String getMessage() {
		// Only the first missing project is named in the message. With no missing projects the
		// message is an empty string.
		if (getMissingProjectReferences().size() > 0) {
			String projectName = getMissingProjectReferences().get(0).getName();

			return Messages.bind(Messages.THE_PROJECT_CANNOT_BE_RESOLVED,
					projectName);
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	public List<IProject> getMissingProjectReferences() {
		// The list is built once, on first use, and reused on every later call.
		if (this.missingProjectReferences == null) {
			this.missingProjectReferences = new ArrayList<IProject>();

			for (IProject refProject : this.targetProjects) {
				if (!isProjectReferenced(refProject)) {
					this.missingProjectReferences.add(refProject);
				}
			}
		}

		return this.missingProjectReferences;
	}

	/**
	 * A target counts as referenced when it is the source project itself or is already on the
	 * source Java project's classpath, so no self-reference is ever added.
	 */
	private boolean isProjectReferenced(IProject refProject) {
		if (this.sourceProject.equals(refProject)
				|| this.sourceJavaProject.isOnClasspath(refProject)) {
			return true;
		}

		return false;
	}

	public void execute() {
		// A null source project, or one that does not exist, makes execute do nothing.
		if (this.sourceProject != null && this.sourceProject.exists()) {

			// Create SCA virtual references
			if (SCAVirtualReference
					.isDeploymentAssemblySupported(this.sourceProject)) {
				ComponentCoreUtils.addVirtualRerefences(this.sourceProject,
						getMissingProjectReferences());
			}

			// Create Java project references
			for (IProject ref : getMissingProjectReferences()) {
				JavaBuildPathUtils.addReferenceToProject(sourceProject, ref);
			}
		}
	}
}
