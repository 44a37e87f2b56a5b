package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.swt.widgets.Shell;

/**
This is a command that launches Run SQL Scripts of IBM Access Client Solutions on a host
*/
public class LaunchRunSQLScriptsAction 
	extends QSYSSystemBaseAction
{
	/**
	 * LaunchRunSQLScriptsAction opens Run SQL Scripts against the selected subsystem's host.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	/**
	 * Constructor
	 */
	public LaunchRunSQLScriptsAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_LAUNCH_RUN_SQLSCRIPTS, shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("additions"); //$NON-NLS-1$
	}

	public void run()
	{
		IStructuredSelection selection = getSelection();
		// The cast is covered by checkObjectType; the selection is read without a null check,
		// unlike the 5250 action.
		SubSystem subsystem = (SubSystem)selection.getFirstElement();
		// For host "myhost" this builds "/PLUGIN=rss /SYSTEM=myhost".
		AccessClientSolutions.launch("/PLUGIN=rss"+" /SYSTEM="+subsystem.getHostName()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Return the validity of the input:
	 * <ul>
	 * <li>Passed in object is a SubSystem
	 * </ul>
	 * @return true if the given object matches these criteria
	 */
	public boolean checkObjectType(Object obj)
	{
		// select only a SubSystem
		if (!(obj instanceof SubSystem))
		{
			return false;
		}
		else
		{
			return true;
		}
	}	
}
