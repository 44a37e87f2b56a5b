/*
 * Object action that turns a selected remote host into a DB2 connection profile. Calls must come
 * in order: selectionChanged keeps the first selected IHost, setActivePart keeps the part whose
 * shell parents the dialog, and then run can act on both. run collects the names of existing
 * profiles and prefills defaults: database SAMPLE, port 50000, the user id of the first connector
 * service and any saved password. It then opens CreateDatatoolsProfileDialog. On OK it shows the
 * Data Source Explorer and schedules CreateDB2ConnectionJob with the values from the dialog.
 */
package com.ibm.etools.unix.internal.datatools.ui.actions;

import com.ibm.etools.unix.internal.datatools.ui.UnixDataToolsUIResources;
import com.ibm.etools.unix.internal.datatools.ui.dialogs.CreateDatatoolsProfileDialog;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.PasswordPersistenceManager;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemSignonInformation;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Action that creates a DB2 database connection profile for the selected
 * host, prefilled with the host's user id and saved password.
 */
public class CreateDB2ConnectionAction implements IObjectActionDelegate
{

	/**
	 * These fields hold the prefilled defaults until the dialog returns, then the user's choices;
	 * each run overwrites them.
	 */
	private String _profileName;
	private String _description;
	private String _databaseName;
	private String _databasePort;
	private String _userName;
	private String _password;
	private String _schema;

	/**
	 * Set by setActivePart; run takes the dialog's parent shell from this part's site.
	 */
	IWorkbenchPart _part;
	/**
	 * Reset on every selection change; it stays null when the first selected element is not an
	 * IHost.
	 */
	IHost _host;

	public CreateDB2ConnectionAction()
	{
		// do nothing
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
		_part = targetPart;
	}

	public void run(IAction action)
	{
		ProfileManager mgr = ProfileManager.getInstance();

		// Every existing profile name is handed to the dialog together with the defaults.
		Collection<String> profileNames = new ArrayList<String>();

		IConnectionProfile[] profiles = mgr.getProfiles();

		// When the manager returns null, the dialog receives an empty name list.
		if (profiles != null)
		{
			for (int i = 0; i < profiles.length; i++)
			{
				IConnectionProfile profile = profiles[i];
				profileNames.add(profile.getName());
			}
		}

		_profileName = "";
		_databaseName = "SAMPLE";
		_databasePort = "50000";
		// Only the first connector service is consulted for the user id.
		IConnectorService cs = _host.getConnectorServices()[0];
		_userName = cs.getUserId();
		PasswordPersistenceManager ppm = PasswordPersistenceManager.getInstance();
		// The saved password is looked up by system type, host name and user id. With no match the
		// password is empty, and the job then adds securityMechanism=4 to the URL.
		SystemSignonInformation savedSignonInformation = ppm.find(_host.getSystemType(), _host.getHostName(), _userName);
		if (savedSignonInformation != null)
		{
			_password = savedSignonInformation.getPassword();
		}
		else
		{
			_password = "";
		}

		CreateDatatoolsProfileDialog dlg = new CreateDatatoolsProfileDialog(_part.getSite().getShell(), _host, _profileName, _databaseName,
				_databasePort, _userName, _password, profileNames);

		// On Cancel nothing is created and no job is scheduled.
		if (dlg.open() == Window.OK)
		{
			_profileName = dlg.getProfileName();
			_databaseName = dlg.getDatabaseName();
			_databasePort = dlg.getDatabasePort();
			_userName = dlg.getUserName();
			_password = dlg.getPassword();
			_description = dlg.getDescription();
			_schema = dlg.getSchema();

			try
			{
				// show the DataSourceExplorer view
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// View id of the DTP Data Source Explorer; it is brought to the top so the new
				// profile is in view.
				IViewPart part = page.showView("org.eclipse.datatools.connectivity.DataSourceExplorerNavigator");

				// make sure it is on top
				page.bringToTop(part);
			}
			catch (PartInitException e)
			{
				// A failure to show the view is only printed; the profile is still created below.
				e.printStackTrace();
			}

			// Profile creation and connection run in the background, so run returns as soon as the
			// job is scheduled.
			CreateDB2ConnectionJob job = new CreateDB2ConnectionJob(UnixDataToolsUIResources.ACTION_CREATE_DB2_CONNECTION, _host, _userName,
					_password, _profileName, _description, _databaseName, _databasePort, _schema);
			job.schedule();
		}
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		// Cleared first so that a selection without a host at its head leaves no stale host
		// behind.
		_host = null;
		// Get the first selected element
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection sel = (IStructuredSelection) selection;
			if (sel.getFirstElement() instanceof IHost)
			{
				_host = (IHost) sel.getFirstElement();
			}
		}
	}

}
