package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens Access Client Solutions' printer output plugin for the host of one selected subsystem.
 */
public class LaunchPrinterOutputAction extends QSYSSystemBaseAction
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	public LaunchPrinterOutputAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_LAUNCH_PRINTER_OUTPUT, shell);
		// run() reads only the first element, so more than one selection is refused.
		allowOnMultipleSelection(false);
		setContextMenuGroup("additions"); //$NON-NLS-1$
	}
	
	/**
	 * Override of parent; launches the printer output plugin of Access Client Solutions
	 * for the host of the selected subsystem.
	 */
	public void run()
	{
		IStructuredSelection selection = getSelection();
		// The cast is valid only because checkObjectType admits nothing but SubSystem.
		SubSystem subsystem = (SubSystem)selection.getFirstElement();
        // For a host named H, this gives "/PLUGIN=splf /SYSTEM=H".
        String myArguments = "/PLUGIN=splf" +
            " /SYSTEM="+subsystem.getHostName(); //$NON-NLS-1$
        AccessClientSolutions.launch(myArguments);
	}
	
	/**
	 * Determines if our action is valid for the give selected object.
	 * We only allow the selected object to be selected if it is a subsystem.
	 */
	public boolean checkObjectType(Object selectedObject)
	{
	
		if (!(selectedObject instanceof SubSystem))
			return false;
		else{
			return true;
			}
	}
}
