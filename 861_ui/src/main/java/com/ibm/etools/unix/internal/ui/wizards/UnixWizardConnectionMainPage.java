package com.ibm.etools.unix.internal.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.rse.ui.wizards.newconnection.RSEDefaultNewConnectionWizardMainPage;

/**
 * Wizard page for creating one specific Unix connection.
 */
public class UnixWizardConnectionMainPage extends RSEDefaultNewConnectionWizardMainPage {

	/**
	 * Constructor for UnixWizardConnectionMainPage.
	 * @param wizard The wizard that this page is included in
	 * @param title The page's title
	 * @param description The page's description text
	 */
	public UnixWizardConnectionMainPage(IWizard wizard, String title, String description) {
		super(wizard, title, description);
	}
	/**
	 * The next page can be shown once this page is complete.
	 */
	public boolean canFlipToNextPage() {
		// Next is allowed exactly when this page reports itself complete, regardless of which page
		// follows.
		return isPageComplete();
	}
	/**
	 * Returns the next page of the wizard.
	 */
	@Override
	public IWizardPage getNextPage() {
		return super.getNextPage();
	}
}
