package com.ibm.etools.rft.internal.wizard.page;

/**
 * Interface that a remote instance wizard page must extend if it must be
 * completed before progressing to the next page in the wizard and also must be
 * validated on the finish action on the wizard.
 * 
 */
public interface IRequiredWizardPage {
	/**
	 * The copyright.
	 */
	static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Returns <code>true</code> if this page is complete. Indicates if the user
	 * has enoughts information to <i>progress to next page</i> in the wizard.
	 * 
	 * @return the completion state of this page
	 * 
	 * @see IWizardPage#isPageComplete
	 */
	public boolean isPageComplete();

	/**
	 * Returns <code>true</code> if this page is visited by the user. Indicates
	 * if the user has visited this page at least once.
	 * 
	 * @return whether this page has been visited
	 */
	public boolean isVisitedBefore();
}
