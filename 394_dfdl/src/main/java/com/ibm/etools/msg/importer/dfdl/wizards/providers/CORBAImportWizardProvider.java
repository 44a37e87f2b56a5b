package com.ibm.etools.msg.importer.dfdl.wizards.providers;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.ui.PlatformUI;

/**
 * CORBAImportWizardProvider.java
 * This the Wizard Provider for initiating the CORBA model generation wizard.
 */
public class CORBAImportWizardProvider extends IMsgModelCreationWizardProvider {

	@Override
	public void initWizard() {	
		// The second argument true is passed only by this provider; the SCA provider uses the
		// one-argument constructor.
		fWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.corba.IDLProvider", true);		
		((GenMsgDefinitionWizard)fWizard).init(PlatformUI.getWorkbench(), fSelection);		
	}

}
