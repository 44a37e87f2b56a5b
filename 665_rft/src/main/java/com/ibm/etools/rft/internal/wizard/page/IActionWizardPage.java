package com.ibm.etools.rft.internal.wizard.page;

/**
 * Interface that a remote instance wizard page must extend if it has an action
 * to perform post validation in the performFinish() phase.
 * 
 */
public interface IActionWizardPage {
	/**
	 * The copyright.
	 */
	static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Called when the user clicks the 'finish' button.
	 * 
	 * @return true if the operation completed successfully.
	 */
	public boolean performFinish();
}
