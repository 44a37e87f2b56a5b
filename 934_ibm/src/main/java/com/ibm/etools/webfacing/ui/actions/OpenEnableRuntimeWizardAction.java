/*
 * Plugs the runtime enablement wizard into AbstractOpenWizardAction by overriding its createWizard
 * factory. The wizard is built from the enablement handlers that the enablement plugin's default
 * instance reports.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.wdht.enablement.EnablementPlugin;
import com.ibm.wdht.enablement.ui.EnableRuntimeWizard;

import org.eclipse.jface.wizard.Wizard;

/**
 * Launches the runtime enablement wizard.
 *
 */
public class OpenEnableRuntimeWizardAction extends AbstractOpenWizardAction
{
   private static final String copyRight = new String("(C) Copyright Example Vendor Ltd 1999-2005 all rights reserved");
	
	/**
	 * Empty constructor.
	 */
	public OpenEnableRuntimeWizardAction()
	{
		super();
	}
	
	public OpenEnableRuntimeWizardAction(String title)
	{
		// Both title constructors pass true as the base class's boolean argument.
		super(title, true);
	}
	
	public OpenEnableRuntimeWizardAction(String title, Class[] acceptedTypes)
	{
		super(title, acceptedTypes, true);
	}

	protected Wizard createWizard()
	{
		// Builds a new wizard on every call, from the handler list returned at that moment.
		EnableRuntimeWizard wiz = new EnableRuntimeWizard(EnablementPlugin.getDefault().getEnablementHandlers());
		return wiz;
	}
}
