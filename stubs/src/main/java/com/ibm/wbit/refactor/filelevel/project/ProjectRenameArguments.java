// Stand-in for the application server's Integration Developer refactoring framework's project rename
// arguments (com.ibm.wbit.refactor.filelevel.project.ProjectRenameArguments, the maker's library,
// not served): the project being renamed, its new name and the files the rename affects.
package com.ibm.wbit.refactor.filelevel.project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

import com.ibm.wbit.refactor.ChangeArguments;

public class ProjectRenameArguments extends ChangeArguments {

	private final IProject changingProject;
	private final String newProjectName;
	private final IFile[] affectedFiles;

	public ProjectRenameArguments(IProject changingProject, String newProjectName, IFile[] affectedFiles) {
		this.changingProject = changingProject;
		this.newProjectName = newProjectName;
		this.affectedFiles = affectedFiles == null ? new IFile[0] : affectedFiles;
	}

	public IProject getChangingProject() {
		return changingProject;
	}

	public Object getChangingObject() {
		return changingProject;
	}

	public String getNewProjectName() {
		return newProjectName;
	}

	public IFile[] getAffectedFiles() {
		return affectedFiles;
	}
}
