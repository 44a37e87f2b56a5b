package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.datatools.core.internal.ui.project.wizard.DatabaseCreationProjectWizard;

import org.eclipse.jface.wizard.WizardPage;

/**
 *  Import Helper Wizard.
 * 
 */
public class DataDesignProjectWizard extends DatabaseCreationProjectWizard
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2009, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * May be null when the no-argument constructor is used, in which case the new project is not
	 * passed back to any page.
	 */
	private WizardPage	callerWizardPage;
	
	/**
	 * @param callerWizardPage the page that receives the newly created project
	 */
	public DataDesignProjectWizard(WizardPage callerWizardPage) {
		this();
		this.callerWizardPage = callerWizardPage;
	}
	
	/**
	 * Creates a "Blank" Data Designer Project
	 */
	public DataDesignProjectWizard()
	{
	}

    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		// Call super's Finish method, to actually create the project.
		super.performFinish();		
		
		// hand the new project back to the calling import page
		if (callerWizardPage instanceof ImportRDBDefinitionsWizardPage1) {
			((ImportRDBDefinitionsWizardPage1)callerWizardPage).setNewProject(getNewProject());
		}

		// Returns true whatever the superclass result is, so the wizard always closes after
		// finishing.
		return true;
	}
}
