package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.wizards.IWebRegionWizardPagesContrib;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Interface between the base wizard page and page contributors.
 *
 *
 */
public interface ISDOWizardPagesContrib extends IWebRegionWizardPagesContrib {

	/**
	 * Lets a contributor choose the page order and whether the wizard can finish.
	 */
	public IWizardPage getNextPage(IWizardPage page);
	
	public IWizardPage getPreviousPage(IWizardPage page);
	
	public boolean canFinish();
	
}
