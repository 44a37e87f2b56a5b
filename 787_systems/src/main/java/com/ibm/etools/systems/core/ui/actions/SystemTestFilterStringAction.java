/*
 * Opens a SystemTestFilterStringDialog for a subsystem and filter string held in fields. The
 * setters affect only dialogs created after they are called, and no value is read back from the
 * dialog.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.dialogs.SystemTestFilterStringDialog;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Test the filter string to ensure it was accepted
 */

public class SystemTestFilterStringAction 
	extends SystemBaseDialogAction
	implements ISystemConstants 
{

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	private SubSystem        subsystem;
	private String filterString;
	private SystemTestFilterStringDialog dlg;
	
	public SystemTestFilterStringAction(Shell shell, SubSystem subsystem, String filterString)
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.testFilterString", //$NON-NLS-1$
			  shell);
		allowOnMultipleSelection(false);

		setSubSystem(subsystem);
		setFilterString(filterString);
	}	

	public SystemTestFilterStringAction(Shell shell)
	{
		// Leaves the subsystem and filter string null until setSubSystem and setFilterString are
		// called.
		this(shell,null,null);
	}
	
	public void setSubSystem(SubSystem subsystem)
	{
		this.subsystem = subsystem;		
	}
	public void setFilterString(String filterString)
	{
		this.filterString = filterString;		
	}
	
	protected Dialog createDialog(Shell shell)
	{		
		// Each call builds a fresh dialog from the current fields and keeps it in dlg, replacing
		// any earlier one.
		dlg = new SystemTestFilterStringDialog(shell, subsystem, filterString);
		return dlg;
	}
	
	protected Object getDialogValue(Dialog inputDialog)
	{
		// Always null, so this action yields no result value from the dialog.
		return null;
	}
	
}
