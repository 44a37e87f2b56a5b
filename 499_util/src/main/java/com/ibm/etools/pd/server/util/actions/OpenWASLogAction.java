/*
 * For the first element of a structured selection, checks that it is a server whose type has a
 * registered information provider. It then reads the host, install path, version, log path and
 * parser id from that provider into fields. It rejects an empty log path and checks that a local
 * log file exists; remote paths are left for the wizard to check. Finally it opens the log import
 * wizard with these values. The fields are shared between run, its busy-indicator runnables and
 * the helpers, and selectionChanged must supply a selection before run does anything.
 */
package com.ibm.etools.pd.server.util.actions;

import com.ibm.etools.pd.server.util.IServerInformationProvider;
import com.ibm.etools.pd.server.util.PDServerUtilPlugin;
import com.ibm.etools.pd.server.util.ServerInformationRegistry;
import com.ibm.etools.pd.server.util.wizards.ImportWASLogWizard;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerType;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.hyades.internal.execution.local.control.NodeFactory;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.util.TString;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;

public class OpenWASLogAction implements IActionDelegate
{

	/**
	 * Latest selection received from selectionChanged; run does nothing while it is null, empty or
	 * not structured.
	 */
	private ISelection fSelection;

	private Class fServerClass = null;

	/**
	 * Set by getLogInformation inside the busy indicator. A non-null value makes run show it in a
	 * dialog and stop.
	 */
	private String fErrorMsg;

	/**
	 * fHostname through fLogParserID are filled by getLogInformation for the server being handled,
	 * and run reads them when building the wizard.
	 */
	private String fHostname;

	private String fLogPath;

	private String fWASHome;

	private String fServerVersion;

	private String fLogParserID;
	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(final IAction action)
	{
		if (fSelection == null || fSelection.isEmpty()
				|| !(fSelection instanceof IStructuredSelection)) return;

		// Collect server information
		final Object object = ((IStructuredSelection) fSelection)
				.getFirstElement();

		// Only servers whose type id maps to a provider in ServerInformationRegistry pass; any
		// other selection gets an information dialog.
		if (!isAWebSphereServer(object))
		{
			String title = PDServerUtilPlugin.getResourceString("STR_LOG_MSG");
			String msg = PDServerUtilPlugin
					.getResourceString("STR_ERR_INVALID_SERVER_TYPE");
			MessageDialog.openInformation(UIPlugin.getActiveWorkbenchShell(),
					title, msg);
			return;
		}

		// BusyIndicator.showWhile runs the lookup synchronously on this thread, so fErrorMsg and
		// the other fields are set before the checks below.
		BusyIndicator.showWhile(null, new Runnable()
		{
			public void run()
			{
				fErrorMsg = getLogInformation(object);
			}
		});

		if (fErrorMsg != null)
		{
			// Error Message occurred, show the user error
			String title = PDServerUtilPlugin.getResourceString("STR_LOG_MSG");
			MessageDialog.openInformation(UIPlugin.getActiveWorkbenchShell(),
					title, fErrorMsg);
			return;
		}

		// validate that the log path actually exists
		if (fLogPath == null || fLogPath.equals(""))
		{
			String title = PDServerUtilPlugin.getResourceString("STR_LOG_MSG");
			MessageDialog.openInformation(UIPlugin.getActiveWorkbenchShell(),
					title, PDServerUtilPlugin
							.getResourceString("STR_LOG_NOT_EXIST"));
			return;
		}

		File activityLogFile = new File(fLogPath);
		// Only need to validate file path locally. If the host is remote the
		// file path will
		// be checked upon launching
		if (isLocalHost(fHostname))
		{
			// For a local host the path must name an existing regular file, so a directory also
			// fails. The message replaces %1 with the path.
			if (!activityLogFile.isFile())
			{

				String errorMsg = PDServerUtilPlugin
						.getResourceString("STR_ERR_INVALID_LOG_FILE");
				errorMsg = TString.change(errorMsg, "%1", fLogPath);
				MessageDialog.openInformation(UIPlugin
						.getActiveWorkbenchShell(), PDServerUtilPlugin
						.getResourceString("STR_LOG_MSG"), errorMsg);
				return;
			}
		}

		BusyIndicator.showWhile(null, new Runnable()
		{
			public void run()
			{
				Shell shell = UIPlugin.getActiveWorkbenchShell();
				// The wizard gets the collected values plus whether the host is local, which is
				// recomputed here.
				ImportWASLogWizard wizard = new ImportWASLogWizard(fHostname,
						fWASHome, fServerVersion, fLogPath, fLogParserID,
						isLocalHost(fHostname));
				WizardDialog dialog = new WizardDialog(shell, wizard);
				dialog.open();
			}
		});
	}

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(final IAction action,
			final ISelection selection)
	{
		this.fSelection = selection;
	}

	/**
	 * Validates the hostname, log path and install path in that order and returns the first error
	 * message, or null when all pass. On success it also replaces fHostname with the name resolved
	 * through NodeFactory.
	 */
	private String openLogFile()
	{
		// Validate that a hostname is specified
		String errorMsg = null;
		if (fHostname == null)
		{
			errorMsg = PDServerUtilPlugin
					.getResourceString("STR_ERR_INVALID_HOST");
			errorMsg = TString.change(errorMsg, "%1", fHostname);
			return errorMsg;
		}
		try
		{
			Node node = NodeFactory.createNode(fHostname);
			fHostname = node.getInetAddress().getHostName();

		}
		catch (UnknownHostException e1)
		{
			errorMsg = PDServerUtilPlugin
					.getResourceString("STR_ERR_INVALID_HOST");
			errorMsg = TString.change(errorMsg, "%1", fHostname);
			return errorMsg;
		}

		if (fLogPath == null || fLogPath.equals(""))
		{
			errorMsg = PDServerUtilPlugin
					.getResourceString("STR_ERR_INVALID_LOG_FILE");
			errorMsg = TString.change(errorMsg, "%1", fLogPath);
			return errorMsg;
		}

		if (fWASHome == null || fWASHome.equals(""))
		{
			errorMsg = PDServerUtilPlugin
					.getResourceString("STR_ERR_INVALID_WAS_HOME");
			errorMsg = TString.change(errorMsg, "%1", fWASHome);
			return errorMsg;
		}

		return errorMsg;
	}

	private String getLogInformation(Object object)
	{
		String errorMsg = null;
		// Host, path and install fields are cleared first so that values from an earlier selection
		// are not reused for this one.
		fHostname = null;
		fLogPath = null;
		fWASHome = null;

		// The cast relies on run having already checked the object with isAWebSphereServer.
		IServer server = (IServer) object;
		if (server != null)
		{
			fHostname = server.getHostname();
			IServerType serverType = server.getServerType();

			String serverTypeID = serverType.getId();
			IServerInformationProvider provider = ServerInformationRegistry
					.getServerInformationProvider(serverTypeID);
			// All four values come from the provider registered for this server's type id.
			if (provider != null)
			{
				fWASHome = provider.getInstallPath(server);
				fServerVersion = provider.getServerVersion(server);
				fLogPath = provider.getActivityLogFilePath(server);
				fLogParserID = provider.getActivityLogFileParserID(server);
			}
		}

		return errorMsg;
	}

	/**
	 * Matches the literal localhost first, then the name that NodeFactory resolves localhost to;
	 * if that resolution fails, only the literal match counts. Both comparisons are
	 * case-sensitive, so a host given as the resolved machine name in different letter case is not
	 * treated as local.
	 */
	public boolean isLocalHost(String hostname)
	{
		// check "localhost" and the resolved local host name
		String name = "localhost";//$NON-NLS-1$	
		if ((hostname).equals(name))
		{
			return true;
		}
		try
		{
			// resolve local name into canonical form
			Node fnode;
			fnode = NodeFactory.createNode(name);

			InetAddress inet = fnode.getInetAddress();
			name = inet.getHostName();
		}
		catch (UnknownHostException e)
		{
			return false;
		}

		if (hostname.equals(name)) { return true; }

		return false;
	}

	private static boolean isAWebSphereServer(Object object)
	{
		// Null objects, objects that are not servers, and servers with no type are rejected before
		// the registry lookup.
		if (object != null && object instanceof IServer)
		{
			IServer server = (IServer) object;
			IServerType serverType = server.getServerType();
			if (serverType != null)
			{
				IServerInformationProvider provider = ServerInformationRegistry
						.getServerInformationProvider(serverType.getId());
				if (provider != null) return true;
			}
		}
		return false;
	}

}
