package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the Schemas tool of Access Client Solutions against the selected subsystem's host.
 */
public class LaunchSchemasAction extends QSYSSystemBaseAction
{
	
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	/**
	 * Constructor for LaunchSchemasAction
	 */
	public LaunchSchemasAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_LAUNCH_SCHEMAS, shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("additions"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction#run()
	 */
	public void run()
	{
		IStructuredSelection selection = getSelection();
		// The cast is covered by checkObjectType, which accepts only SubSystem.
		SubSystem subsystem = (SubSystem)selection.getFirstElement();
		// For host "myhost" this builds "/PLUGIN=DB2 /SYSTEM=myhost".
		AccessClientSolutions.launch("/PLUGIN=DB2"+" /SYSTEM="+subsystem.getHostName()); //$NON-NLS-1$ //$NON-NLS-2$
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
