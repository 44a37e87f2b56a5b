package com.ibm.etools.systems.pushtoclient.ui.util;

import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.subsystems.ConfigurationSubSystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;

/** Helpers of the push-to-client UI around RSE connections. */
public class PushToClientUtil {

	private PushToClientUtil() {
	}

	/** The push-to-client subsystem of a connection; null if it has none. */
	public static ConfigurationSubSystem getConfigurationSubSystem(IHost host) {
		for (ISubSystem ss : host.getSubSystems()) {
			if (ss instanceof ConfigurationSubSystem) {
				return (ConfigurationSubSystem) ss;
			}
		}
		return null;
	}

	/**
	 * Asks the user whether to connect (on the UI thread) and connects. True when the connection
	 * is up; false when the user declined or connecting failed (the failure is logged).
	 */
	public static boolean promptForConnect(final IConnectorService connectorService, IProgressMonitor monitor) {
		final boolean[] yes = new boolean[1];
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				yes[0] = MessageDialog.openQuestion(RSEUIPlugin.getActiveWorkbenchShell(),
						PushToClientResources.WizardMessageNotConnected,
						PushToClientResources.MSG_OPERATION_NEEDS_CONNECTION);
			}
		});
		if (!yes[0]) {
			return false;
		}
		try {
			connectorService.connect(monitor);
		} catch (Exception e) {
			RSEUIPlugin.logError("Connecting to " + connectorService.getHostName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		return connectorService.isConnected();
	}
}
