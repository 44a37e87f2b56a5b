package com.ibm.etools.mft.navigator.internal.libandapp.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

/**
 * The details page of the new message broker project wizard: the project name only; the project
 * references no other project.
 */
public class MBProjectDetailsWizardPage extends AbstractProjectDetailsAndReferenceWizardPage {

	public MBProjectDetailsWizardPage(String pageName) {
		super(pageName, ApplicationLibraryHelper.BROKER_PROJECT_NATURE_ID);
	}

	@Override
	public String getProjectNameLabel() {
		return NavigatorPluginMessages.AbstractProjectDetailsAndReferenceWizardPage_projectNameLabel;
	}

	@Override
	public String getProjectRefernceSectionTitle() {
		// This page has no reference section.
		return null;
	}

	@Override
	protected String getProjectNameEmptyErrorMessage() {
		return NavigatorPluginMessages.AbstractProjectDetailsAndReferenceWizardPage_projectNameEmpty;
	}

	@Override
	protected Composite createProjectReferenceSection(Composite parent) {
		// No reference section: the parent itself is returned.
		return parent;
	}

	@Override
	protected void createProjectsToReferenceSection(Composite parent) {
		// No projects to reference.
	}

	@Override
	public IProject[] getReferencedProjects() {
		return new IProject[0];
	}
}
