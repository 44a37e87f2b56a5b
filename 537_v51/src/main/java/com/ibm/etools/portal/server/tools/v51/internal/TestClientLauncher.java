/*
 * Opens the test client of a running portal server in the workbench browser from a server action.
 * selectionChanged remembers the first selected server and enables the action only when that
 * server's type id starts with the portal prefix, the server is started and its configuration has
 * the test client turned on. run reads the stored server, looks up its configuration and queues
 * launchUTC on the display thread, which builds the URL and opens it.
 */
package com.ibm.etools.portal.server.tools.v51.internal;

import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.Logger;
import com.ibm.ws.ast.st.core.model.IWebSphereServerBehaviour;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.net.URL;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.wst.server.core.IServer;

/**
 * Action delegate that opens the universal test client of a started portal server.
 */
public class TestClientLauncher implements IActionDelegate {

	private IServer server;
	
	protected static void launchUTC(IServer server, IWASV5CommonServerConfiguration config) {
		if (server == null)
			return;
		IWebSphereServerBehaviour curWasServer =
 (IWebSphereServerBehaviour) server.getAdapter(IWebSphereServerBehaviour.class);
		if (curWasServer != null) {
			if (J2EEUtil.isServerStarted(server)) {
				String baseUrl = curWasServer.getBaseURL();
				StringBuffer clientLaunchUrlStr = new StringBuffer(baseUrl);

				// A slash is added only when missing, so the path never gets a double slash.
				if (!baseUrl.endsWith("/")) {
					clientLaunchUrlStr.append("/");
				}
				clientLaunchUrlStr.append("UTC/initialize");
				Integer curOrbBootstrapPort = config.getOrbBootstrapPort();
				if (curOrbBootstrapPort != null) {
					clientLaunchUrlStr.append("?port=").append(curOrbBootstrapPort.intValue());
				}
			
				try {
					IWebBrowser browser = WebSphereUIPlugin.getWebBrowser(null);
					browser.openURL(new URL(clientLaunchUrlStr.toString()));
				} catch (Exception e) {
					// Any failure getting the browser or parsing the URL is logged, not rethrown.
					Logger.println(0, null, "TestClientLauncher.run()", "Cannot launch the test client.", e);
				}
			} 
		}
	}
	
	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		WASTestServer wasServer = null;
		WASServerConfiguration config = null;

		if (server == null)
			return;
		wasServer = (WASTestServer) server.getAdapter(WASTestServer.class);
		if (wasServer == null)
			return;
		
		config = wasServer.getWASServerConfiguration();
		// Copied into finals so the anonymous Runnable can capture them; the launch runs later on
		// the UI thread, after run has returned.
		final IServer serverForLaunch = server;
		final WASServerConfiguration configForLaunch = config;
		IWorkbench wb=PlatformUI.getWorkbench();
		wb.getDisplay().asyncExec(new Runnable() {
			public void run() {
				launchUTC(serverForLaunch, configForLaunch);
			}
		});
	}
	
	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null) {
			action.setEnabled(false);
			return;
		}
		// Only the first selected element is looked at.
		Object element = ((StructuredSelection) selection).getFirstElement();
		if (!(element instanceof IServer)) {
			action.setEnabled(false);
			return;
		}
		// Stored for run; the field keeps this server even when the action ends up disabled.
		server = (IServer) element;
		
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
