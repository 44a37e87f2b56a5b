/*
 * Gives wizard pages typed access to the SQL wizard's other pages; the notebook page casts
 * getWizard() to this interface to reach the method and statement pages.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.jface.wizard.WizardPage;

/**
 * Access to the pages of the SQL wizard.
 */
public  interface SQLWizardPages  {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";
	
	public WizardPage getConnPage();
	public SQLWizardMethodPage getMethodPage();
	public SQLWizardContainerPage getContainerPage();	
	public SQLWBrowseConnectionPage getConnectionBrowsePage();
	public SQLWizardNotebookPage getNotebookPage();
	public SQLWizardStatementPage getStatementPage();

	
}
