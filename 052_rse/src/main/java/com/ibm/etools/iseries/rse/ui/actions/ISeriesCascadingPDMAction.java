package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** The cascading menu of the PDM options (table view actions) of the selection. */
public class ISeriesCascadingPDMAction extends ISeriesCascadingGenericAction
{
	public ISeriesCascadingPDMAction(Shell shell, IAction[] pdmActions)
	{
		super(IBMiUIResources.RESID_ACTION_PDM_OPTIONS_LABEL, shell, pdmActions);
		setContextMenuGroup("group.openwith"); //$NON-NLS-1$
	}
}
