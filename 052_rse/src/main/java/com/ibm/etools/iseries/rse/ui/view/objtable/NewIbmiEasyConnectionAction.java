package com.ibm.etools.iseries.rse.ui.view.objtable;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.ui.actions.SystemBaseWizardAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the easy New IBM i connection wizard; a selected connection is the wizard's context.
 */
public class NewIbmiEasyConnectionAction extends SystemBaseWizardAction
{
	public NewIbmiEasyConnectionAction(Shell shell)
	{
		super(SystemResources.RESID_NEWCONN_TITLE, null, shell);
	}

	protected IWizard createWizard()
	{
		NewIbmiEasyConnectionWizard wizard = new NewIbmiEasyConnectionWizard();
		if (getFirstSelection() instanceof IHost)
			wizard.setSelectedContext((IHost) getFirstSelection());
		return wizard;
	}
}
