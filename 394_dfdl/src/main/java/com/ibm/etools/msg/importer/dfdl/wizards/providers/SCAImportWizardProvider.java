package com.ibm.etools.msg.importer.dfdl.wizards.providers;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.ui.PlatformUI;

/**
 * SCAImportWizardProvider.java
 * This the Wizard Provider for initiating the SCA model
 * generation wizard.
 */
public class SCAImportWizardProvider extends IMsgModelCreationWizardProvider {

	@Override
	public void initWizard() {	
		// Unlike the CORBA provider, this wizard is built without the extra boolean flag.
		fWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.scdl.SCDLProvider");		
		((GenMsgDefinitionWizard)fWizard).init(PlatformUI.getWorkbench(), fSelection);
	}


}
