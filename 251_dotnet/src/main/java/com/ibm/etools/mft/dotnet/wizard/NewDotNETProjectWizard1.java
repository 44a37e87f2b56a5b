package com.ibm.etools.mft.dotnet.wizard;

import org.eclipse.jface.wizard.WizardPage;

/*******************************************************************************
 * This class extends the NewBaseDotNETProjectWizard and adds an import page 
 * from a directory
 *
 *******************************************************************************/
public class NewDotNETProjectWizard1 extends NewBaseDotNETProjectWizard {

	@Override
	protected WizardPage createImportPage() {
		// IMPORT PAGE
		return new ImportAssembliesFromDirectoryPage("importPage", getSelection());
	}

	/**
	 * Runs the directory import after the project is created; its result is ignored.
	 */
	@Override
	protected void postPerformFinish() {
		((ImportAssembliesFromDirectoryPage)importPage).finish();
	}
	
}
