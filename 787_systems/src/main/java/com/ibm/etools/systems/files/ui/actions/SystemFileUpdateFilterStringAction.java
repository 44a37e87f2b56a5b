package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.ui.ISystemFileConstants;
import com.ibm.etools.systems.files.ui.dialogs.SystemFileUpdateFilterStringDialog;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterDefaultUpdateFilterStringAction;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterStringDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * This is the action that gets invoked when a user wants to update a filter string.
 */

public class SystemFileUpdateFilterStringAction 
             extends SystemFilterDefaultUpdateFilterStringAction
             implements ISystemFileConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private RemoteFileSubSystemFactory inputSubsystemFactory = null;
	private SystemConnection inputConnection = null;

	/**
	 * Constructor
	 */
	public SystemFileUpdateFilterStringAction(Shell parent, RemoteFileSubSystemFactory subsystemFactory)
	{
		// Unlike the filter action, this takes the shell first and no filter or pool.
		super(parent, SystemPlugin.getResourceBundle(), 	
			    "com.ibm.etools.systems.files.ui.action.UpdateFilterString");					
		inputSubsystemFactory = subsystemFactory;
	}
	/**
	 * Return the filter dialog to use. We override to get the file-specific one
	 */
	protected SystemFilterUpdateFilterStringDialog getFilterStringDialog(Shell parent) 
	{
		// Argument order differs from the filter dialog: shell first, then the factory.
		SystemFileUpdateFilterStringDialog ourDlg = 
			new SystemFileUpdateFilterStringDialog(parent, inputSubsystemFactory);
		// The connection reaches only dialogs built after setConnection. Null means none is
		// passed, not a cleared one.
		if (inputConnection != null)
			ourDlg.setConnection(inputConnection);
		return ourDlg;
	}
	/**
	 * Sets the input connection, which is passed on to the filter string dialog.
	 */
	public void setConnection(SystemConnection connection)
	{
		// Must be set before the dialog is requested to have any effect.
		inputConnection = connection;
	}

}
