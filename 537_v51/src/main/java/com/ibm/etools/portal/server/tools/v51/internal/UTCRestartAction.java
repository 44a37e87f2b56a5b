/*
 * Restarts the test client application on a started portal server and then reopens it in the
 * browser. selectionChanged stores the first selected server and enables the action under the same
 * checks as TestClientLauncher. run shows a non-blocking information dialog, restarts the
 * application named IBMUTC, and starts a background thread that waits eight seconds, calls
 * TestClientLauncher.launchUTC and then closes the dialog on the display thread.
 */
package com.ibm.etools.portal.server.tools.v51.internal;

import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServerBehaviour;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.Logger;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;

public class UTCRestartAction implements IActionDelegate {
	private IServer server;

	/**
	 * Returns the active workbench shell, or null when looking it up throws; the dialog then opens
	 * with no parent.
	 */
	private static Shell getFocusShell() {
		Shell focusShell = null;
		try {
			focusShell = WebSphereUIPlugin.getActiveWorkbenchShell();
		} catch (Exception exc) {
			Logger.println(3, (Object) null, "getFocusShell()", "Could not get an active workbench shell.");
		}
		return focusShell;
	}
	/*
	 * @see IActionDelegate#run(IAction)
	 */

	public void run(IAction action) 
	{			
		final MessageDialog dialog;
		WASTestServer wasServer = null;
		WASTestServerBehaviour serverBehaviour = null;
		WASServerConfiguration config = null;
			
		if (server != null) {
			serverBehaviour =  (WASTestServerBehaviour)server.getAdapter(WASTestServerBehaviour.class);
			wasServer =  (WASTestServer)server.getAdapter(WASTestServer.class);
		}
		// Both adapters are needed: the behaviour restarts the application and the server supplies
		// the configuration used to build the URL.
		if (serverBehaviour == null || wasServer == null) {
			Logger.println(1, this, "run", "Cannnot get WASTestServr.");
			return;
		}
		config = wasServer.getWASServerConfiguration();
		final IWASV5CommonServerConfiguration configuration = config;
		dialog = new MessageDialog(getFocusShell(), 
						WebSphereUIPlugin.getResourceStr("L-Information"),
						null,
						WebSphereUIPlugin.getResourceStr("L-RestartingUTC"),
						MessageDialog.INFORMATION,
						new String[] {IDialogConstants.OK_LABEL}, 0);
		// Non-blocking so run returns at once and the worker thread can close the dialog later.
		dialog.setBlockOnOpen(false);
		dialog.open();		

		// If the server is not started, the dialog stays open and nothing is restarted.
		if (J2EEUtil.isServerStarted(server)) {
			serverBehaviour.restartApplication("IBMUTC");
			final IServer serverForThread=server;
			// give the restarted test client time to come up before opening it
			Thread t1 = new Thread() {
				public void run() {
					try {
						// The wait happens on this worker thread, so the workbench stays
						// responsive meanwhile.
						sleep(8000);
						TestClientLauncher.launchUTC(serverForThread, configuration);
						// Closing the dialog is queued on the display thread with asyncExec; the
						// Thread object here is only used as a Runnable and is never started.
						Display.getDefault().asyncExec(new Thread() {
							public void run() {
								try {
									dialog.close();
								} catch (Exception exc ) {
									Logger.println(3, this, "run()", "Could not close the dialog successfully");
								}
							}
						});
					} catch (Exception exc) {
						// A failure during the wait or launch is logged, and the dialog is then
						// left open.
						Logger.println(3, this, "run()", "Could not launch the UTC");
					}
				}
			};
			t1.start();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null) {
			action.setEnabled(false);
			return;
		}
		Object element = ((StructuredSelection) selection).getFirstElement();
		if (!(element instanceof IServer)) {
			action.setEnabled(false);
			return;
		}
		server = (IServer) element;
		
		// Same enabling rules as TestClientLauncher: portal server type, started, test client
		// enabled in its configuration.
		if (server.getServerType().getId().startsWith("com.ibm.websphere.portal")) {
			if (J2EEUtil.isServerStarted(server)) {
				WASTestServer v5Server = (WASTestServer) server.getAdapter(WASTestServer.class);
				if(v5Server != null && v5Server.getWASServerConfiguration().getIsEnabledTestClient())
					action.setEnabled(true);
				else
					action.setEnabled(false);
			}
			else {
				action.setEnabled(false);
			}
		}
		else {
			action.setEnabled(false);
		}
	}
}
