/*
 * Lets the user pick a single IBM i command object through the select dialog built by
 * QSYSSelectAbstractAction, then reads the chosen IQSYSCommand back from the action's value.
 * Command filters are normalized before they join the inherited filter list.
 */
package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSCommand;

import org.eclipse.swt.widgets.Shell;

public class QSYSSelectCommandAction extends QSYSSelectAbstractAction implements IIBMiConstants, IQSYSSelectCommandAction
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	public QSYSSelectCommandAction(Shell shell)
	{
		this(shell, IBMiUIResources.RESID_ACTION_SELECT_CMD_LABEL, IBMiUIResources.RESID_ACTION_SELECT_CMD_TOOLTIP);
	}
	protected QSYSSelectCommandAction(Shell shell, String label, String tooltip)
	{
		super(shell, label, tooltip, 8192);
	}
	/**
	 * Without a slash the filter is qualified to QSYS, and without OBJTYPE it is limited to
	 * commands: "MYCMD*" becomes "QSYS/MYCMD* OBJTYPE(*CMD)". A null filter is passed on
	 * unchanged.
	 */
	public void addCommandFilter(String commandFilter)
	{
		if (commandFilter != null)
		{
			if (commandFilter.indexOf('/') == -1)
			{
				commandFilter = "QSYS" + '/' + commandFilter;
			}
			if (commandFilter.indexOf("OBJTYPE") == -1)
			{
				commandFilter += " OBJTYPE(*CMD)"; //$NON-NLS-1$
			}
		}

		super.addFilter(commandFilter);
	}
	public void reset()
	{
		super.reset();
	}
	public String getSelectedName()
	{
		return getSelectedCommandName();
	}
	public String getSelectedLibraryName()
	{
		IQSYSCommand obj = getSelectedCommand();
		if (obj != null) return obj.getLibrary(); else return null;
	}
	public String getSelectedCommandName()
	{
		IQSYSCommand obj = getSelectedCommand();
		if (obj != null) return obj.getName(); else return null;
	}
	/**
	 * When the dialog was cancelled, getDialogValue yields null, so this and the name getters
	 * return null.
	 */
	public IQSYSCommand getSelectedCommand()
	{
		return (IQSYSCommand)getValue();
	}
}
