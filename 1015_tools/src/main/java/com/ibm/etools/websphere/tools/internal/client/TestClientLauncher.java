/*
 * Opens the test client of a selected unit test server in the web browser editor. selectionChanged
 * keeps the selected UnitTestServerInstance in a field and enables the action only for a single
 * such element in server state 2 or 3 whose server configuration has the test client enabled. run
 * checks the state again and builds the UTC/initialize address from the base URL and the
 * configuration's ORB bootstrap port. It then opens that address through a
 * GeneralTestClientEditorInput.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.server.tools.Reference;
import com.ibm.etools.server.tools.util.ServerInstance;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.util.Logger;

import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class TestClientLauncher implements IActionDelegate {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * selectionChanged writes this before its own state check, so it can refer to a server for
	 * which the action was disabled; run therefore checks the state again.
	 */
	protected UnitTestServerInstance instance;

	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if (instance == null)
			return;

		// check for servers

		byte state = ((ServerInstance) instance).getServerState();
		if (state != 2 && state != 3)
			return;

		String baseURL = instance.getBaseURL();

		StringBuffer sb = new StringBuffer(baseURL);
		if (!baseURL.endsWith("/")) //$NON-NLS-1$
			sb.append("/"); //$NON-NLS-1$
		sb.append("UTC/initialize"); //$NON-NLS-1$

		ServerConfiguration config = (ServerConfiguration) Reference
				.getServerConfigurationByRef(((ServerInstance) instance).getConfigurationRef());
		Integer bootstrapPort = config.getOrbBootstrapPort();
		if (bootstrapPort != null)
			sb.append("?port=").append(bootstrapPort.intValue()); //$NON-NLS-1$

		try {
			com.ibm.etools.webbrowser.WebBrowser.openURL(new GeneralTestClientEditorInput(new java.net.URL(sb.toString())));
			return;
		} catch (Exception exc) {
			Logger.println(0, this, "TestClientLauncher.run()", //$NON-NLS-1$
					"Cannot launch the test client.", exc); //$NON-NLS-1$
		}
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

		byte state = ((ServerInstance) instance).getServerState();
		if (state != 2 && state != 3) {
			action.setEnabled(false);
			return;
		}

		ServerConfiguration config = (ServerConfiguration) Reference
				.getServerConfigurationByRef(((ServerInstance) instance).getConfigurationRef());
		action.setEnabled(config.getIsEnabledTestClient());
	}
}
