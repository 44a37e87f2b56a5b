/*
 * Supplies the CORBA import wizard: a generic message definition wizard built for a named IDL
 * provider, then initialised with the workbench and the current selection.
 */
package com.ibm.etools.msg.importer.dfdl.ext.wizards.providers;

import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.ui.PlatformUI;

public class CORBAImportWizardProvider extends IMsgModelCreationWizardProvider {

	public void initWizard() {
		fWizard = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.corba.IDLProvider",true); //$NON-NLS-1$
		((GenMsgDefinitionWizard)fWizard).init(PlatformUI.getWorkbench(), fSelection);
	}
}
