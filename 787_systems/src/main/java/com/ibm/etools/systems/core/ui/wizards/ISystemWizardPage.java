package com.ibm.etools.systems.core.ui.wizards;

import org.eclipse.jface.wizard.IWizardPage;

/** A page of a framework wizard: it is asked to take its values when the wizard finishes. */
public interface ISystemWizardPage extends IWizardPage
{
	/** Takes the page's values; answers false when one is in error (the wizard does not finish). */
	public boolean performFinish();
}
