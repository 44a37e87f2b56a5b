/*
 * Supplies the SCA import wizard: the same generic wizard as the CORBA provider, built for a named
 * SCDL provider without the boolean argument, then initialised with workbench and selection.
 */
package com.ibm.etools.msg.importer.dfdl.ext.wizards.providers;

import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.ui.PlatformUI;

public class SCAImportWizardProvider extends IMsgModelCreationWizardProvider {

	public void initWizard() {
		fWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.scdl.SCDLProvider"); //$NON-NLS-1$
		((GenMsgDefinitionWizard)fWizard).init(PlatformUI.getWorkbench(), fSelection);
	}
}
