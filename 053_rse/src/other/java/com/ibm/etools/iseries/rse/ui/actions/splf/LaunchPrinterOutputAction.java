/*
 * Context-menu action that starts the Access Client Solutions spooled-file plugin for the host of
 * one selected subsystem. The constructor turns off multiple selection and places the action in
 * the "additions" group. checkObjectType enables the action only for SubSystem objects, which run
 * depends on when it casts the selection.
 */
package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Action to launch access client solutions printer manager.
 */
public class LaunchPrinterOutputAction extends QSYSSystemBaseAction {

	public static final String copyright = 
			"(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	
	/**
	 * Constructor for LaunchPrinterOutputAction.
	 * @see QSYSSystemBaseAction#QSYSSystemBaseAction(String, Shell)
	 */
	public LaunchPrinterOutputAction(Shell shell) {
		super(IBMiUIResources.ACTION_LAUNCH_PRINTER_OUTPUT,shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("additions"); //$NON-NLS-1$
	}

	/**
	 * Launch the printer manager client.
	 */
	public void run() {
	    IStructuredSelection selection = getSelection();
	    // Relies on checkObjectType admitting only SubSystem objects; any other type here would
	    // throw ClassCastException.
	    SubSystem sub = (SubSystem)selection.getFirstElement();
		// For a host named myhost, the argument is "/PLUGIN=splf /SYSTEM=myhost".
		AccessClientSolutions.launch("/PLUGIN=splf /SYSTEM="+sub.getHostName()); //$NON-NLS-1$
	}
	
	/**
	 * @see QSYSSystemBaseAction#checkObjectType(Object)
	 */
	public boolean checkObjectType(Object selectedObject) {			
		if (!(selectedObject instanceof SubSystem)) return false;
		else {
			return true;
		}
	}	
}
