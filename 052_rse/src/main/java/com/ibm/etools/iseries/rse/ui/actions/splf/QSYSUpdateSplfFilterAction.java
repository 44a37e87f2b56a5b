package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Change a spooled file filter: opens the selected filter's properties, where its filter strings are
 * changed. Written for this build; the spooled file subsystem configuration adapter creates it.
 */
public class QSYSUpdateSplfFilterAction extends SystemBaseAction
{
	public QSYSUpdateSplfFilterAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_UPDATE_SPLF_FILTER_LABEL, shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.change"); //$NON-NLS-1$
	}

	public boolean updateSelection(IStructuredSelection selection)
	{
		Object o = selection.getFirstElement();
		ISystemFilter f = o instanceof ISystemFilterReference ? ((ISystemFilterReference) o).getReferencedFilter()
				: o instanceof ISystemFilter ? (ISystemFilter) o : null;
		return f != null && !f.isNonChangable();
	}

	public void run()
	{
		Object o = getFirstSelection();
		if (o instanceof IAdaptable)
			PreferencesUtil.createPropertyDialogOn(getShell(), (IAdaptable) o, null, null, null).open();
	}
}
