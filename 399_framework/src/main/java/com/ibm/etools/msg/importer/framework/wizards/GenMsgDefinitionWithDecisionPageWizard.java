package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider;

import org.eclipse.jface.wizard.IWizardPage;

/*
 * Import wizard that starts with a page for choosing the importer
 */
public class GenMsgDefinitionWithDecisionPageWizard extends GenMsgDefinitionWizard {

	protected GenMsgDefinitionDecisionWizardPage fDecisionPage;

	public GenMsgDefinitionWithDecisionPageWizard() {
		super();
	}

	/**
	 * The title argument is not used.
	 */
	public GenMsgDefinitionWithDecisionPageWizard(String title) {
		super();

	}


	/**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {

		fDecisionPage = new GenMsgDefinitionDecisionWizardPage("decisionPage.id", fSelection); //$NON-NLS-1$

		String title = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Decision.title"); //$NON-NLS-1$
		fDecisionPage.setTitle(title);
		String desc = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Decision.desc"); //$NON-NLS-1$
		fDecisionPage.setDescription(desc);

		addPage(fDecisionPage);
		
		// Pages from every provider are added, including the one left off the decision page.
		// Navigation then picks the pages that are actually shown.
		IMsgModelImportWizardProvider[] allExtensionProviders = GenMsgDefinitionPlugin
				.getPlugin().getExtensionProviders();
		
		for (int i = 0; i < allExtensionProviders.length; i++) {
			// add all the pages from all the providers
			IWizardPage[] pages = allExtensionProviders[i].getWizardPages(fSelection);
			for (int j = 0; j < pages.length; j++) {
				addPage(pages[j]);
			}
		}

	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {

		IWizardPage nextPage = null;

		// find the page after this page
		if (page == fDecisionPage) {
			// get the provider and ask it which page comes next
			fProvider = fDecisionPage.getProvider();
			// Passing null asks the chosen provider for its first page.
			nextPage = fProvider.getNextPage(null);

			// hand the wizard container to the chosen provider
			fProvider.setContainer(getContainer());
		} else {
			// Relies on fProvider having been set when the user left the decision page.
			nextPage = fProvider.getNextPage(page);
		}



		return nextPage;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();

		if (currentPage == fDecisionPage) {
			// Finishing is blocked until a provider has been chosen and its pages reached.
			return false;
		}

		return fProvider.canFinish(currentPage);
	}

}
