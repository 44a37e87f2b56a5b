/*
 * Refactoring change that, after a project is renamed, rewrites another project's dependency on it
 * so that it refers to the new name. The old and new names are read from the rename arguments and
 * stored as strings at construction. The description, the details and perform all use those stored
 * names. perform resolves the renamed project and picks a Java or static dependency update
 * depending on the nature of the dependent project.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.MBRefactorUtils;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.util.NatureUtils;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.filelevel.project.ProjectRenameArguments;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class DependencyUpdateProjectRenameChange extends Change {
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	protected ProjectRenameArguments fArguments;
	/**
	 * Project whose dependency on the renamed project gets rewritten; its name appears in both
	 * preview texts.
	 */
	protected IProject fUpdatedProject;
	
	private String fOldProjectName;
	private String fNewProjectName; 

	public DependencyUpdateProjectRenameChange(ProjectRenameArguments args, IProject updateProject) {
		super();
		fArguments = args;
		fUpdatedProject = updateProject;
		// Names are stored once here; perform looks the project up by the new name and passes the
		// old name to the update utilities.
		fOldProjectName = fArguments.getChangingProject().getName();
		fNewProjectName = fArguments.getNewProjectName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeDescription()
	 */
	public String getChangeDescription() {
		// Short preview label naming only the dependent project.
		return NLS.bind(RefactorUIPluginMessages.PreviewWizardPage_ProjectRename_dependencyUpdate_abstract, new Object[] {fUpdatedProject.getName()});
	}
	
	public String getChangeDetails(){
		// Detail text substitutes, in order, the old name, the new name and the dependent project.
		return NLS.bind(RefactorUIPluginMessages.PreviewWizardPage_ProjectRename_dependencyUpdate_detail, new Object[] {
				fOldProjectName, 
				fNewProjectName,
				fUpdatedProject.getName()});
	}
	
	public ChangeArguments getChangeArguments() {
		return fArguments;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public org.eclipse.ltk.core.refactoring.Change perform(IProgressMonitor progressMonitor) throws CoreException {		
		// Resolves the project by its new name. If no project with that name exists yet, nothing
		// is updated.
		IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(fNewProjectName);
		
		if (newProject.exists()) {
			// Java projects get their dependency rewritten by the Java-specific utility; any other
			// project gets a static project reference update.
			if (NatureUtils.isJavaProject(fUpdatedProject)) {
				MBRefactorUtils.updateProjectDependency(fUpdatedProject, newProject, fOldProjectName);
			} else {
				MBRefactorUtils.updateStaticProjectDependency(fUpdatedProject, newProject, fOldProjectName);
			}
		}
		
			
		// Returns null, so no undo change is offered.
		return null;
	}
}
