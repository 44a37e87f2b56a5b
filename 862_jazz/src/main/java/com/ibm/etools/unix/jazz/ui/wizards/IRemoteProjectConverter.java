/*
 * Contract for a converter plugged in through an extension point: the main page first asks whether
 * it applies to a project, then lets it finish that project's conversion.
 */
package com.ibm.etools.unix.jazz.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;

public interface IRemoteProjectConverter {
	/**
	 * Used both to decide which projects are offered and to pick the one converter that runs for a
	 * project.
	 */
	boolean shouldConvertProject(IProject project);

	/**
	 * path and location are null for LOCAL; monitor is a 60-unit share of the project's progress.
	 */
	void convertProject(IProject project, IHost host, String path, IRemoteContext location, ConvertToRemoteProjectWizard wizard, ProjectTypeSelectionForm.ProjectType mode, IProgressMonitor monitor) throws CoreException;
}
