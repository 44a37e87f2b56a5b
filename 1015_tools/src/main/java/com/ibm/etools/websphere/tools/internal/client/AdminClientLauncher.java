/*
 * Enables and runs an admin-client launch action for the current selection. selectionChanged
 * stores the selected UnitTestServerInstance in a field and enables the action only when there is
 * exactly one such element, its server state is 2 or 3, and it reports it can launch the admin
 * client. run later reads that field, checks the state again and calls launchAdminClient.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.server.tools.util.ServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;

import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class AdminClientLauncher implements IActionDelegate {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	

	/**
	 * Set by selectionChanged and read by run; stays null until a single UnitTestServerInstance
	 * has been selected.
	 */
	protected UnitTestServerInstance instance;

	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if (instance == null)
			return;
		
		// check for servers
		
		byte state = ((ServerInstance)instance).getServerState();
		if (state != 2 && state != 3)
			return;
		
		instance.launchAdminClient();
	}

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
			action.setEnabled(false);
			return;
		}

		IStructuredSelection sel = (IStructuredSelection) selection;
		Iterator it = sel.iterator();

		Object obj = it.next();
		if (it.hasNext()) {
			action.setEnabled(false);
			return;
		}

		if (!(obj instanceof UnitTestServerInstance)) {
			action.setEnabled(false);
			return;
		}

		instance = (UnitTestServerInstance) obj;
		
		byte state = ((ServerInstance)instance).getServerState();
		if (state != 2 && state != 3) {
			action.setEnabled(false);
			return;
		}

		action.setEnabled(instance.canLaunchAdminClient());
	}
}
