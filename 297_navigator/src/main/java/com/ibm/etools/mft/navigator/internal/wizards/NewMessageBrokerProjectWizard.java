package com.ibm.etools.mft.navigator.internal.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.ApplicationLibraryProjectReferenceWizardPage;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;

/**
 * Wizard that creates a new message broker project: the wizard without project references, whose
 * details page also lists the projects (neither applications nor libraries) for the new project to
 * reference; the checked ones are added to its references on Finish.
 */
public class NewMessageBrokerProjectWizard extends NewMessageBrokerProjectWithoutReferencesWizard {

	@Override
	protected AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage() {
		ApplicationLibraryProjectReferenceWizardPage mainPage =
				new ApplicationLibraryProjectReferenceWizardPage("mainPage", ApplicationLibraryHelper.BROKER_PROJECT_NATURE_ID); //$NON-NLS-1$
		mainPage.setTitle(MFTUtilUIMessages.NewMessageBrokerProjectWizard_mainPage_title);
		mainPage.setDescription(MFTUtilUIMessages.NewMessageBrokerProjectWizard_mainPage_description);
		this.mainPage = mainPage;
		return mainPage;
	}
}
