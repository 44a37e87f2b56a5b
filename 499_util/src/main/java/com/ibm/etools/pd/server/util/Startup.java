/*
 * Hooks one shared state listener onto every server known at startup and onto every server added
 * later. When a server reports state 4, attachTo runs on the UI thread. attachTo writes the
 * server's host and port into its launch configuration and notifies the plugin's attach listeners.
 * It then opens the profiling wizard without blocking and spins the event loop until the wizard
 * closes. Unless the dialog was cancelled it launches a profiling attach, and finally it passes
 * the attached agents and the dialog result back to the same listeners. Any exception along that
 * path is logged rather than thrown.
 */
package com.ibm.etools.pd.server.util;

import com.ibm.etools.pd.server.util.wizards.ProfileOnServerWizard;
import com.ibm.etools.pd.server.util.wizards.ProfileOnServerWizardPage;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IServerListener;
import com.ibm.wtp.server.core.model.IStartup;
import com.ibm.wtp.server.core.util.ServerAdapter;
import com.ibm.wtp.server.core.util.ServerResourceAdapter;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.AgentAttribute;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileAttachDelegate;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.activities.WorkbenchActivityHelper;

public class Startup implements IStartup
{
	public Startup()
	{
		super();
	}

	public void startup()
	{
		// add a listener to every known server
		IServerListener serverListener = new ServerAdapter()
		{
			public void serverStateChange(final IServer server)
			{
				// asyncExec makes the listener return at once and runs attachTo later on the
				// display's UI thread, where SWT requires the dialog to be created.
				if (server.getServerState() == 4)
					Display.getDefault().asyncExec(new Runnable()
					{
						public void run()
						{
							attachTo(server);
						}
					});
			}
		};

		// Servers present now get the listener directly; the resource listener added below covers
		// servers added or removed afterwards.
		Iterator iter = ServerCore.getResourceManager().getServers().iterator();
		while (iter.hasNext())
		{
			Object next = iter.next();
			// Null entries and entries that are not IServer in the returned list are skipped.
			if (next != null && next instanceof IServer)
			{
				IServer server = (IServer) next;
				server.addServerListener(serverListener);
			}
		}

		ServerCore.getResourceManager().addResourceListener(
				new ServerResourceAdapter()
				{
					public void serverAdded(final IServer server)
					{
						// The same listener instance is both added and removed, so removal
						// detaches exactly what was attached.
						server.addServerListener(serverListener);
					}

					public void serverRemoved(final IServer server)
					{
						server.removeServerListener(serverListener);
					}
				});
	}

	/**
	 * Runs the SWT event loop on the caller's thread until the shell is disposed, which gives a
	 * modal-style wait for a dialog opened with block-on-open turned off. The sleep call avoids
	 * busy waiting when no events are queued.
	 */
	private static void blockUntilDialogClosed(Shell shell)
	{
		Display display = shell.getDisplay();

		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	static void attachTo(IServer server)
	{
		try
		{
			ILaunchConfiguration conf = server.getLaunchConfiguration(false);
			ILaunchConfigurationWorkingCopy wc = null;
			// The server's launch configuration is edited through a working copy, and it is reused
			// directly when it already is one.
			if (conf.isWorkingCopy())
				wc = (ILaunchConfigurationWorkingCopy) conf;
			else
				wc = conf.getWorkingCopy();

			int port = getPort(server);
			String hostname = getHostname(server);

			// The port and hostname go into the profile attach attributes and are saved with
			// doSave before the listeners and the wizard run.
			wc.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT,
					port);
			wc.setAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME,
					hostname);

			wc.doSave();
			Enumeration elements = 
				PDServerUtilPlugin.getDefault().getAttachWizardListener().elements();
			while (elements.hasMoreElements())
			{
				Object element = elements.nextElement();
				// IAttachServerWizardListener is checked first, so an object implementing both
				// interfaces gets only the server-form call. Plain attach listeners receive -1 as
				// their second argument.
				if (element instanceof IAttachServerWizardListener)
				{
					((IAttachServerWizardListener) element)
							.attachWizardStart(server);
				}
				else if (element instanceof IAttachWizardListener)
				{
					((IAttachWizardListener) element).attachWizardStart(server, -1);
				}
			}
			ProfileOnServerWizard wizard = new ProfileOnServerWizard(conf);
			if (WorkbenchActivityHelper.allowUseOf(wizard))
			{
				WizardDialog dialog = new WizardDialog(UIPlugin
						.getActiveWorkbenchWindow().getShell(), wizard);
				// With block-on-open off, open returns at once, so the page can be initialized
				// after the dialog exists; blockUntilDialogClosed then waits for the dialog to
				// close.
				dialog.setBlockOnOpen(false);
				dialog.open();
				IWizardPage page = wizard
						.getPage("page");

				if (page instanceof ProfileOnServerWizardPage)
					((ProfileOnServerWizardPage) page).initialize(true);

				blockUntilDialogClosed(dialog.getShell());

				int result = dialog.getReturnCode();

				// Any return code other than CANCEL starts the attach launch in profile mode with
				// the configuration.
				if (result != Window.CANCEL)
				{

					ProfileAttachDelegate delegate = new ProfileAttachDelegate();
					delegate.launch(conf, "profile", null,//$NON-NLS-1$
							new NullProgressMonitor());

				}

				// Agents are read from the configuration after the launch, or without a launch if
				// the dialog was cancelled, and passed to the finish callbacks together with the
				// dialog result.
				AgentInfo[] attachedAgents = getAttachedAgents(conf);
				// loop back through the plugin array calling the finish method
				elements = 
					PDServerUtilPlugin.getDefault().getAttachWizardListener().elements();
				// The listener list is enumerated again, using the same order and instanceof
				// dispatch as the start notifications.
				while (elements.hasMoreElements())
				{
					Object element = elements.nextElement();
					if (element instanceof IAttachServerWizardListener)
					{
						((IAttachServerWizardListener) element)
								.attachWizardFinish(server, attachedAgents,
										result);
					}
					else if (element instanceof IAttachWizardListener)
					{
						((IAttachWizardListener) element).attachWizardFinish(server, -1, result);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Failures from configuration access, the wizard or the launch end the attach without
			// feedback to the user and are only logged.
			PDServerUtilPlugin.logError(e);
		}
	}

	/**
	 * This method will return the hostname set on the server provided (if
	 * non-null). Otherwise, it will return "localhost".
	 * 
	 * @param server
	 *            A IServer object that may or may not be null.
	 * 
	 * @return A String object containing the hostname set in server.
	 */
	public static String getHostname(IServer server)
	{
		if (server != null)
		{
			return server.getHostname();
		}
		else
		{
			return "localhost";//$NON-NLS-1$
		}
	}

	/**
	 * This method will return the port number set on the server provided (if
	 * non-null). Otherwise, it will return
	 * UIPlugin.getDefault().getPreferenceStore().getInt("localhost_port").
	 * 
	 * @param server
	 *            A IServer object that may or may not be null.
	 * @return An int containing the port number set in server.
	 */
	public static int getPort(IServer server)
	{
		IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
		if (server != null)
		{
			// The server's racPortNumId attribute is used when present; otherwise the UI plugin's
			// localhost_port preference is passed as the default.
			return server.getAttribute("racPortNumId", store.getInt("localhost_port"));
		}
		else
		{
			return store.getInt("localhost_port");//$NON-NLS-1$
		}
	}

	private static AgentInfo[] getAttachedAgents(ILaunchConfiguration conf)
	{
		List agentsList = ProfileAttachDelegate.getAttributeAgents(conf);

		// Copies each AgentAttribute's PID, name and type into an AgentInfo in list order; an
		// empty agent list gives an empty array.
		AgentInfo[] agents = new AgentInfo[agentsList.size()];
		for (int i = 0; i < agents.length; i++)
		{
			AgentAttribute aa = (AgentAttribute) agentsList.get(i);
			agents[i] = new AgentInfo(aa.getPID(), aa.getName(), aa.getType());
		}

		return agents;
	}
}
