/*
 * Maps a workspace project to an SCLM location: one page collects the connection location and
 * another the SCLM project, project definition and development group. On finish these are stored
 * as persistent properties on the project, the team provider is registered, and decorators are
 * refreshed. It may then offer to switch to the SCLM perspective, remembering in the plugin
 * preferences whether to ask again. addPages hands the project field to the list page, so init
 * must run before it.
 */
package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.pages.QuestionDialogWithCheckBox;
import com.ibm.etools.team.sclm.bwb.pages.SCLMProjectListPage;
import com.ibm.etools.team.sclm.bwb.perspective.SCLMPerspective;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SCLMProjectAnalyser;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.ui.IConfigurationWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Used to map a project to an SCLM location
 */
public class SCLMProjectMapWizard extends Wizard implements IConfigurationWizard {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$ 
		+ "5724-T07" //$NON-NLS-1$ 
		+ "(C) Copyright IBM Corp. 2009 " //$NON-NLS-1$ 
		+ "All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.";  //$NON-NLS-1$   
	
	private ISCLMLocationPage locationPage;
	private SCLMProjectListPage projListPage;
	IProject project;

	/**
	 * Set the wizard title
	 */
	public SCLMProjectMapWizard() {
		setWindowTitle(NLS.getString("ProjectMapWizard.Title")); //$NON-NLS-1$
	}
	
	/**
	 * Can the wizard be closed?
	 */
	public boolean canFinish() {
		// Finishing is blocked while the location page is showing and reports modifications, even
		// if both pages are otherwise complete.
		if (getContainer().getCurrentPage() instanceof ISCLMLocationPage && locationPage.isModified()) {
			return false;
		}
		if (locationPage.isPageComplete() && projListPage.isPageComplete()) {
			return true;
		}
		return false;
	}
	
	public void addPages() {
		locationPage = SCLMTeamPlugin.getConnectionPlugin().getLocationPage(true);
		addPage(locationPage);
		
		projListPage = new SCLMProjectListPage(project);
		addPage(projListPage);
	}

	public void init(IWorkbench workbench, IProject project) {
		this.project = project;
	}

	public boolean performFinish() {
		// canFinish is checked again here, so an accidental call cannot skip the modified-location
		// rule. The && chain stops early, so projListPage.finish runs only if locationPage.finish
		// succeeded.
		if (canFinish() && locationPage.finish() && projListPage.finish()) {
			locationPage.getLocation().setProperties(project);
			PrptyMng.addPersistentProperty(project, PrptyMng.QprojectName, projListPage.getProject());
			PrptyMng.addPersistentProperty(project, PrptyMng.Qprojdef, projListPage.getProjectDefinition());
			PrptyMng.setPersistentProperty(project, PrptyMng.QdevGroup, projListPage.getDevelopmentGroup());
			
			try {				
				// If mapping or decorating throws, the exception's status is logged and false is
				// returned. The properties written above stay on the project.
				RepositoryProvider.map(project, "com.ibm.etools.team.sclm.bwb.provider.SCLMProvider"); //$NON-NLS-1$
				PrptyMng.updateDecorator(project);
				updateDecorator();
				
				// Asked to show perspective
				PreferenceStore preferences = SCLMTeamPlugin.getSCLMData();
				// The question is shown only when the active perspective is not the SCLM one and
				// the "check perspective" preference is true.
				if (!SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId().equals(SCLMPerspective.class.getName())
						&& preferences.getBoolean("check perspective")) { //$NON-NLS-1$
					QuestionDialogWithCheckBox page = new QuestionDialogWithCheckBox(NLS.getString("SCLM.SCLMPerspective"), null, NLS.getString("ChangePerspective.Question"), NLS.getString("AskQuestionEnable")); //$NON-NLS-1$ //$NON-NLS-2$
					page.useYesNo = true;
					page.hasCancelButton = false;
					SCLMDialog dialog = new SCLMDialog(getShell(), page);
					// Only OK switches the perspective; with useYesNo set, that is the Yes answer.
					if (dialog.open() == Window.OK) {
						SCLMTeamPlugin.getDefault().getWorkbench().showPerspective(SCLMPerspective.class.getName(), SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
					}
					try {
						// A ticked check box stores false, so later mappings skip the question.
						// The preference is saved whatever the user answered, and a save failure
						// is only logged; finish still returns true.
						preferences.setValue("check perspective", !page.getCheckBoxSelection()); //$NON-NLS-1$
						preferences.save();
					} catch (IOException e) {
						SCLMTeamPlugin.log(IStatus.ERROR, e.getMessage(), e);
					}
				}
				return true;
			} catch (TeamException te) {
				SCLMTeamPlugin.getDefault().getLog().log(te.getStatus());
			} catch (CoreException ce) {
				SCLMTeamPlugin.getDefault().getLog().log(ce.getStatus());
			}
		}
		return false;
	}
	
	private void updateDecorator() {
		// A NullProgressMonitor is passed because this runs inside performFinish with no progress
		// reporting.
		SCLMProjectAnalyser analyser = new SCLMProjectAnalyser(project, new NullProgressMonitor());
		ArrayList currentFiles = new ArrayList();
		currentFiles.addAll(analyser.getMyLockedFiles());
		currentFiles.addAll(analyser.getNonSCLMFiles());
		currentFiles.addAll(analyser.getOtherLockedFiles());
		currentFiles.addAll(analyser.getSCLMFiles());
		currentFiles.addAll(analyser.getIgnoreFiles());
		// Files from all five analyser categories are cast to IFile, so each category must return
		// only files.
		for (int i = 0; i < currentFiles.size(); i++) {
			IFile file = (IFile) currentFiles.get(i);
			PrptyMng.updateDecorator(file);
		}
	}
}
