package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** The cascading "Show in Table" menu of a file: its members, fields and data views. */
public class QSYSCascadingTableViewAction extends ISeriesCascadingGenericAction
{
	public QSYSCascadingTableViewAction(Shell shell, IAction[] tableViewActions)
	{
		super(IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL, shell, tableViewActions);
		setContextMenuGroup("group.openwith"); //$NON-NLS-1$
	}
}
