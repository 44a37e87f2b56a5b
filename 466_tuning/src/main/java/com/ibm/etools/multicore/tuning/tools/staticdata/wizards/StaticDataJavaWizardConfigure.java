/*
 * Java wizard variant that installs the configure page, which loads its state from an existing
 * session.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizard;

public class StaticDataJavaWizardConfigure extends StaticDataJavaWizard implements ISessionWizard {
	@Override
	public void addPages() {
		addPage(wizardPage = new StaticDataJavaWizardConfigurePage()); 	
	}
}
