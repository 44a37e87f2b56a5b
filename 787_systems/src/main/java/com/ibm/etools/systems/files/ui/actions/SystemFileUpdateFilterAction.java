package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.ui.ISystemFileConstants;
import com.ibm.etools.systems.files.ui.dialogs.SystemFileUpdateFilterDialog;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterDefaultUpdateFilterAction;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterDialogInterface;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * This is the action that gets invoked when a user wants to update a filter.
 */

public class SystemFileUpdateFilterAction 
             extends SystemFilterDefaultUpdateFilterAction
             implements ISystemFileConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private RemoteFileSubSystemFactory inputSubsystemFactory = null;
	private SystemConnection inputConnection = null;
	private SystemFilter filter;
	
	/**
	 * Constructor
	 */
	public SystemFileUpdateFilterAction(RemoteFileSubSystemFactory subsystemFactory, SystemFilter filter, Shell parent)
	{
		// filter must not be null: its parent pool is read here and handed to the superclass
		// before anything else runs.
		super(parent, filter.getParentFilterPool(), SystemPlugin.getResourceBundle(), 
					"com.ibm.etools.systems.files.ui.action.UpdateFilter", 
					((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.editfilterIcon"));
		// Kept alongside the parent pool taken from it in the super call.
		this.filter = filter;
		inputSubsystemFactory = subsystemFactory;
	}
	/**
	 * Return the filter dialog to use. We override to get the file-specific one
	 */
	protected SystemFilterUpdateFilterDialogInterface getFilterDialog(Shell parent, SystemFilterPool parentPool)
	{
		SystemFileUpdateFilterDialog ourDlg = 
			new SystemFileUpdateFilterDialog(inputSubsystemFactory, parent, parentPool);
		// The connection is copied only when the dialog is built, so setConnection must come
		// first. With no connection set, the dialog is left without one.
		if (inputConnection != null)
			ourDlg.setConnection(inputConnection);
		return ourDlg;
	}

	/**
	 * Sets the input connection, which is passed on to the filter dialog.
	 */
	public void setConnection(SystemConnection connection)
	{
		// Takes effect only for dialogs created after this call. Passing null clears it for later
		// dialogs.
		inputConnection = connection;
	}
	
}
