/*
 * A background task that, after a 30 second pause, refreshes cached project information for every
 * entry in the given map that is flagged as needing a refresh. It first waits for the connector
 * plugin, then turns each map key into a location and makes sure a logon exists for it, prompting
 * through the workbench if needed. Each refresh runs a PrjValuesOperation, and a zero return code
 * passes a new ProjectInformation to SCLMTeamPlugin.setProjectInformation. An interrupt while
 * waiting for the connector, or during an operation, ends the whole task.
 */
package com.ibm.etools.team.sclm.bwb.plugin;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.operations.LogonOperation;
import com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewPart;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;

public class RefreshProjectInformationThread implements Runnable
{
	public static final String copyright = "Licensed Materials - Property of Example Corp 5655-S72 (C) Copyright Example Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Maps string keys, which getLocationFromKey decodes into location strings, to
	 * ProjectInformation values; the constructor keeps the caller's map itself.
	 */
	private HashMap projInfoStore;

	public RefreshProjectInformationThread(HashMap projInfoStore)
	{
		this.projInfoStore = projInfoStore;
	}

	public void run()
	{
		// An empty map leaves nothing to refresh, so return before the pause.
		if (projInfoStore.size() == 0)
			return;

		// An interrupt during this pause is ignored, and the refresh still goes ahead.
		try
		{
			// pause for 30 seconds
			Thread.sleep(30000);
		}
		catch (InterruptedException e)
		{}

		ISCLMConnectorPlugin connector = SCLMTeamPlugin.getConnectionPlugin();
		// Poll every 5 seconds until the connector plugin is available; an interrupt here abandons
		// the refresh.
		while (connector == null)
		{
			try
			{
				Thread.sleep(5000);
				connector = SCLMTeamPlugin.getConnectionPlugin();
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
		Iterator keys = projInfoStore.keySet().iterator();
		while (keys.hasNext())
		{
			String key = (String)keys.next();
			String locationAsString = SCLMTeamPlugin.getLocationFromKey(key);
			ISCLMLocation location = connector.createLocationFromString(locationAsString);
			ProjectInformation projInfo = (ProjectInformation)projInfoStore.get(key);
			// An entry is skipped when its value is null, when no location can be built from the
			// key, or when noLogon reports that no logon could be obtained.
			if (projInfo != null && location != null && !noLogon(location))
			{
				if (projInfo.isNeedsRefresh())
				{
					// reset the flag but note that this is not thread safe
					// could have two background threads happen at just the right delta to
					// end up with both of them starting an operation
					projInfo.setNeedsRefresh(false);
					PrjValuesOperation operation = null;
					operation = new PrjValuesOperation(projInfo.getProjectName(), projInfo.getProjectDefinition(), location);
					try
					{
						operation.execute(new NullProgressMonitor());
						// Only return code 0 counts as success; otherwise the map entry is not
						// updated here, although its refresh flag has already been cleared.
						if (operation.getRC() == 0)
						{
							operation.setSuccess(true);
							projInfo = new ProjectInformation(operation, location);
							SCLMTeamPlugin.setProjectInformation(projInfo, location);
						}
					}
					catch (SCLMException e)
					{
						SCLMTeamPlugin.log(IStatus.ERROR, e.getMessage(), e);
						// Records return code 8 for the failed operation before end() runs in the
						// finally block.
						operation.setRC(8);
					}
					catch (InterruptedException e)
					{
						// An interrupt marks the operation cancelled and stops the task; the
						// finally block still calls end().
						operation.setCancelled(true);
						return;
					}
					finally
					{
						operation.end();
					}
				}
			}
		}
	}

	/**
	 * Returns false if a logon already exists or one is obtained, and true otherwise, after
	 * removing the location from the connections; each pass of the loop runs a LogonOperation in
	 * the workbench for as long as getLogon returns true.
	 */
	private boolean noLogon(ISCLMLocation location)
	{
		boolean retry = true;
		boolean noRetry = false;

		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		if (connections.hasLogon(location))
		{
			return false;
		}
		else
		{
			PreferenceStore prop = SCLMTeamPlugin.getSCLMData();
			// A transport value of 0 allows a retry after a failed logon, while any other value
			// gives up after the first failure.
			int transport = prop.getInt("transport mechanism");
			boolean getLogonResult = connections.getLogon(location, false);

			while (getLogonResult && noRetry != true)
			{
				if (SCLMTeamPlugin.getDefault().isDebugging())
				{
					SCLMTeamPlugin.log(IStatus.INFO, "RefreshingProjectInformationThread", "Getting logon for " + (location != null ? location.toString() : "empty location"));
				}
				LogonOperation operation = new LogonOperation(location);
				operation.getMessage().append("\n" + NLS.getString("RefreshingCachedProjectInfo") + "\n");
				boolean rc = false;
				try
				{
					IRunnableContext context = SCLMViewPart.getWorkbenchWindowContext();
					rc = SCLMUIAction.executeOperationInWorkbench(operation, false, context);
				}
				finally
				{
					operation.end();
				}

				if (operation.isCancelled() == true)
				{
					noRetry = true;
					if (connections != null && location != null)
					{
						connections.remove(location);
					}
					return true;
				}
				else if (rc)
				{
					// Check plugin version against server version
					String versionInfo = operation.getInfo().toString().trim();

					// For example, plugin version 1.2.3 is cut to 1.2, and server info ending in
					// =1.2.7 is cut to 1.2, so they match; only differing levels before the last
					// dot open the error dialog, which runs on the UI thread via syncExec.
					if (versionInfo.indexOf("SCLM Developer") != -1)
					{
						String pluginVersion = SCLMTeamPlugin.getVersion();
						// Strip fix level.
						pluginVersion = pluginVersion.substring(0, pluginVersion.lastIndexOf('.'));
						String serverVersion = versionInfo.substring(versionInfo.indexOf("=") + 1, versionInfo.length());
						// Strip fix level.
						serverVersion = serverVersion.substring(0, serverVersion.lastIndexOf('.'));

						// Check software levels.
						if (!serverVersion.equals(pluginVersion))
						{
							String message = NLS.getString("WrongVersion.message") + "\n" + NLS.getString("PluginVer") + " " + pluginVersion + ".*\n" + NLS.getString("ServerVer") + " " + serverVersion + ".*";

							DialogThread dialogThread = new DialogThread(NLS.getString("WrongVersion.title"), message, MessageDialog.ERROR);
							Display.getDefault().syncExec(dialogThread);
						}
					}
					return false;
				}
				else
				{
					if (transport != 0)
					{
						// For non-native transport a failed logon is not retried.
						noRetry = true;
						break;
					}

					// A failure message containing the expired-password text calls getLogon with
					// true, and any other failure calls it with false; a false result ends the
					// loop.
					if (operation.getMessage().toString().indexOf(NLS.getString("SCLMConnector.ExpiredPassword")) != -1)
					{
						retry = true;
					}
					else
					{
						retry = false;
					}


					if (retry)
					{
						getLogonResult = connections.getLogon(location, true);
					}
					else
					{
						getLogonResult = connections.getLogon(location, false);
					}
				}
			}
			// Reached after a failed non-native logon, or when getLogon returns false; the
			// location is dropped from the connections before reporting that no logon exists.
			if (connections != null && location != null)
			{
				connections.remove(location);
			}
			return true;
		}
	}
}
