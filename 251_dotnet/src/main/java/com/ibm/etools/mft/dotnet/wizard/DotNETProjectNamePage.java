package com.ibm.etools.mft.dotnet.wizard;

import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

/*******************************************************************************
 * This class is the first page of the .NET project creation wizard. The main
 * GUI comprises of a text field labeled 'Project Name'.
 *******************************************************************************/
public class DotNETProjectNamePage extends AbstractProjectDetailsAndReferenceWizardPage {

	public DotNETProjectNamePage(String pageName) {
		// The nature ID passed here matches the one the wizard sets in setProjectNatureID; the two
		// must stay in step.
		super(pageName, "com.ibm.etools.mft.dotnet.dotNetNature"); //$NON-NLS-1$
		setTitle(Messages.newDotNETWizard_page_title);
		setDescription(Messages.newDotNETWizard_pageOne_desc);
	}

	@Override
	public String getProjectNameLabel() {
		return Messages.newDotNETWizard_projectName_label;
	}

	@Override
	protected Composite createProjectReferenceSection(Composite parent) {
		// Returning the parent unchanged means no extra reference section composite is created.
		return parent;
	}

	@Override
	protected void createProjectsToReferenceSection(Composite parent) {
		// Nothing to do here. Override the parent implementation to make it no
		// op
	}

	@Override
	public String getProjectRefernceSectionTitle() {
		// This page has no reference section, so there is no title for it.
		return null;
	}

	@Override
	public IProject[] getReferencedProjects() {
		// No projects are referenced from this page; callers receive null, not an empty array.
		return null;
	}

	@Override
    protected String getProjectNameEmptyErrorMessage() {
    	return Messages.newDotNETWizard_missing_name_error;
    }

}
