package com.ibm.etools.multicore.tuning.doc.cheatsheet.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.rse.ui.actions.SystemNewConnectionAction;
import org.eclipse.ui.PlatformUI;

/**
 * This class invokes the code to create a new system connection
 * 
 */
public class ActionNewConnection extends Action {
	/**
	 * The run method for this action
	 */
	public void run() {
		// Uses the active workbench window's shell as parent, so this must run on the UI thread
		// with a window open; otherwise the window lookup yields null.
		SystemNewConnectionAction newAction = 
		new SystemNewConnectionAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), false, null);
		newAction.run();
	}
}
