/*
 * Opens the runtime enablement wizard, built from the enablement handlers that the enablement
 * plugin reports.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.wdht.enablement.EnablementPlugin;
import com.ibm.wdht.enablement.ui.EnableRuntimeWizard;

import org.eclipse.jface.wizard.Wizard;

/**
 * Opens the runtime enablement wizard.
 */
public class LicenseSettingsWizardAction extends AbstractOpenWizardAction
{
	public LicenseSettingsWizardAction(String label)
	{
		super(label, true);
	}

	protected Wizard createWizard()
	{
		// Each call builds a new wizard, so each opening starts from the current handler list.
		EnableRuntimeWizard wiz = new EnableRuntimeWizard(EnablementPlugin.getDefault().getEnablementHandlers());
		return wiz;
	}

}
