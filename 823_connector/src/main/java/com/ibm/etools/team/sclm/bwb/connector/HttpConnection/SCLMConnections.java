package com.ibm.etools.team.sclm.bwb.connector.HttpConnection;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMHttpConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.dialog.NewHttpHostDialog;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.pages.SCLMLogonPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;

/**
 * Holds information about SCLM connections on the client.
 */
public class SCLMConnections extends HashMap
		implements ISCLMConnections {

	/* The copyright notice property */
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "5655-R37 (C) Copyright IBM Corp. 2005, 2006 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	/** The filename for the batch build key data. */
	private static final String BATCH_BUILD_KEY_FILE = "batchBuildKeys.data";

	/** The table of batch build keys indexed by SCLM location. */
	private Hashtable batchBuildKeys;

	/**
	 * A table of connector sync keys, one per connection, that is used to
	 * preserve ordering of operation execution. The table is indexed by SCLM
	 * location.
	 */
	private Hashtable operationSynchronizeKeys = null;

	/**
	 * Return whether or not a valid logon exists for the given location.
	 * <p>
	 * 
	 * @param location
	 *            The connection from which to logon
	 */
	public boolean hasLogon(ISCLMLocation location) {
		// Entries are keyed by the location's host:port string, so a stored logon is found only
		// when host and port match case and all; this check differs from SCLMLocation.equals,
		// which ignores case.
		if (get(location.toString()) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Get a logon for a given location.
	 * <p>
	 * 
	 * @param location
	 *            A valid SCLMLocation
	 * @param changePassword
	 *            Whether user should be asked for password change
	 */
	public boolean getLogon(ISCLMLocation location, boolean changePassword) {
		SCLMLogonPage page;
		if (changePassword) {
			// Change password, initialize page for password change
			Properties oldProps = (Properties) get(location.toString());
			String oldUserName = (String) oldProps.get("user"); //$NON-NLS-1$
			String oldPassword = (String) oldProps.get("password"); //$NON-NLS-1$

			if (oldUserName == null || oldPassword == null) {
				page = new SCLMLogonPage(location.toString(), null);
			}
			else {
				page = new SCLMLogonPage(location.toString(), oldUserName,
						oldPassword, null);
			}
		}
		else {
			// Signon first time, blank page
			page = new SCLMLogonPage(location.toString(), null);
		}

		// Lets the user back out; cancelling returns false and leaves any stored logon unchanged.
		page.hasCancelButton = true;

		DialogThread dialogThread = new DialogThread(page);

		// Runs the dialog on the UI thread and blocks until it closes, so the response is ready on
		// the next line.
		Display.getDefault().syncExec(dialogThread);

		int rtnCode = dialogThread.getResponse();

		if (rtnCode == Dialog.CANCEL) {
			return false;
		}

		Properties p = new Properties();
		p.setProperty("user", page.getUsername()); //$NON-NLS-1$

		if (page.newPasswordSpecified()) {
			// If new password was specified, set the password property to:
			// old/new/new-again
			p.setProperty("password", page.getPassword() + "/" //$NON-NLS-1$ //$NON-NLS-2$
					+ page.getNewPassword() + "/" + page.getNewPassword()); //$NON-NLS-1$
		}
		else {
			// New password was blank, just set the password property
			p.setProperty("password", page.getPassword()); //$NON-NLS-1$
		}

		// The cast means only SCLMLocation instances can be passed here; any other ISCLMLocation
		// throws ClassCastException.
		String host = ((SCLMLocation) location).getHost();
		String port = ((SCLMLocation) location).getPort();

		// Asks for host and port again when either is blank; what the dialog returns is stored as
		// is, even if it is still blank.
		if (port.equals("") || host.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$

			// Display.getCurrent() is only non-null on the UI thread, so this part must be called
			// there.
			NewHttpHostDialog newHostDialog = new NewHttpHostDialog(NLS
					.getString("NewHostDialog.SpecifyHost"), Display //$NON-NLS-1$
					.getCurrent().getActiveShell());
			newHostDialog.setHost(host);
			newHostDialog.setPort(port);
			newHostDialog.open();

			host = newHostDialog.getHost();
			port = newHostDialog.getPort();
		}

		p.setProperty("port", port); //$NON-NLS-1$
		p.setProperty("host", host); //$NON-NLS-1$
		p.setProperty("connection", "http"); //$NON-NLS-1$ //$NON-NLS-2$
		p.setProperty("sclmname", "SCLM"); //$NON-NLS-1$ //$NON-NLS-2$

		// Replaces any earlier logon for the same host:port string.
		put(location.toString(), p);

		return true;
	}

	/**
	 * Return properties for the given resource's connection
	 * <p>
	 * 
	 * @param res
	 *            A resource in a project having an SCLM location.
	 */
	public Properties getConnection(IResource res) {
		ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(res);
		return getConnection(location);
	}

	/**
	 * Return properties for the given location
	 * <p>
	 * 
	 * @param location
	 *            A valid SCLMLocation
	 */
	public Properties getConnection(ISCLMLocation location) {
		return (Properties) get(location.toString());
	}

	/**
	 * Return user name for resource
	 * <p>
	 * 
	 * @param res
	 *            A valid resource
	 */
	public String getUserName(IResource res) {
		ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(res);
		Properties p = getConnection(location);
		// Throws NullPointerException when no logon is stored for the location.
		return p.getProperty("user"); //$NON-NLS-1$
	}

	/**
	 * Return user name for location
	 * <p>
	 * 
	 * @param location
	 *            A valid SCLMLocation
	 */
	public String getUserName(ISCLMLocation location) {
		Properties p = getConnection(location);
		return p.getProperty("user"); //$NON-NLS-1$
	}

	/**
	 * Remove connection info
	 * <p>
	 * 
	 * @param location
	 *            A valid SCLMLocation
	 */
	public void remove(ISCLMLocation location) {
		remove(location.toString());
	}

	/**
	 * Load existing batch build keys.
	 * 
	 * @return The list of build keys indexed by SCLM location.
	 */
	public Hashtable loadBuildKeys() {
		// The table is loaded once and then held in memory; later changes to the file on disk are
		// not read back.
		if (batchBuildKeys != null) {
			return batchBuildKeys;
		}

		File file = null;
		try {
			file = new File(SCLMHttpConnectorPlugin.getPath().append(
					BATCH_BUILD_KEY_FILE).toOSString());
		} catch (Exception e) {
			SCLMTeamPlugin.log(Status.ERROR, NLS
					.getString("SCLMTeamPlugin.ReadDataFailure"), //$NON-NLS-1$
					e);
			// If the path cannot be resolved or the file cannot be read, the error is logged and
			// an empty table is used. A later save then overwrites the file with that table.
			batchBuildKeys = new Hashtable();
			return batchBuildKeys;
		}

		if (file.exists()) {
			try {
				ObjectInputStream input = new ObjectInputStream(
						new FileInputStream(file));
				// The table holds ISCLMLocation keys mapped to ArrayLists of String build keys.
				batchBuildKeys = (Hashtable) input.readObject();
				input.close();
				return batchBuildKeys;
			} catch (Exception e) {
				SCLMTeamPlugin.log(Status.ERROR, NLS
						.getString("SCLMTeamPlugin.ReadDataFailure"), //$NON-NLS-1$
						e);
				batchBuildKeys = new Hashtable();
				return batchBuildKeys;
			}
		}

		batchBuildKeys = new Hashtable();
		return batchBuildKeys;
	}

	/**
	 * Save the batch build keys to disk.
	 */
	public void saveBuildKeys() {
		// Nothing is written until the table has been loaded or reset.
		if (batchBuildKeys == null)
			return;

		File file = new File(SCLMHttpConnectorPlugin.getPath().append(
				BATCH_BUILD_KEY_FILE).toOSString());

		try {
			ObjectOutputStream output = new ObjectOutputStream(
					new FileOutputStream(file));
			output.writeObject(batchBuildKeys);
			output.close();
		} catch (Exception e) {
			// A failed write is only logged; the in-memory table still holds the change.
			SCLMTeamPlugin.log(Status.ERROR, NLS
					.getString("SCLMTeamPlugin.WriteDataFailure"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Adds a new batch job build key for the given SCLM location.
	 * 
	 * @param newLocation
	 *            The SCLM location for the build job.
	 * @param key
	 *            The build key for the new build job.
	 */
	public void addNewBatchJob(ISCLMLocation newLocation, String key) {
		Hashtable data = loadBuildKeys();
		// Reuses an existing equal key so that entries for the same location share one list.
		// SCLMLocation.hashCode ignores case, to match its equals.
		ISCLMLocation location = keyExists(data, newLocation);

		ArrayList list = (ArrayList) data.get(location);
		if (list == null) {
			list = new ArrayList();
			data.put(location, list);
		}

		list.add(key);
		saveBuildKeys();
	}

	/**
	 * Private method to find key matches in the Table
	 */
	private ISCLMLocation keyExists(Hashtable data, ISCLMLocation newLocation) {
		Enumeration keys = data.keys();
		ISCLMLocation currentKey;
		while (keys.hasMoreElements()) {
			currentKey = (ISCLMLocation) keys.nextElement();
			if (currentKey.equals(newLocation))
				return currentKey;
		}
		return newLocation;
	}

	/**
	 * Removes a batch job build key for the given SCLM location.
	 * 
	 * @param location
	 *            The SCLM location for the build job.
	 * @param key
	 *            The build key for the build job.
	 */
	public void removeBatchJob(ISCLMLocation location, String key) {
		Hashtable data = loadBuildKeys();

		// If the location has no keys, nothing is changed and the file is not rewritten.
		ArrayList list = (ArrayList) data.get(location);
		if (list == null) {
			return;
		}

		list.remove(key);
		// An emptied list is removed so the location no longer shows in getAllBatchBuildKeys.
		if (list.size() == 0) {
			data.remove(location);
		}
		saveBuildKeys();
	}

	/**
	 * Removes all batch build keys.
	 */
	public void removeAllBatchJob() {
		// delete the build key file
		File file = new File(SCLMHttpConnectorPlugin.getPath().append(
				BATCH_BUILD_KEY_FILE).toOSString());
		// The return value of delete is ignored; if the file stays behind, the in-memory table is
		// still emptied.
		if (file.exists()) {
			file.delete();
		}
		batchBuildKeys = new Hashtable();
	}

	/**
	 * Returns a string containing all batch build keys.
	 */
	public String getAllBatchBuildKeys() {
		loadBuildKeys();
		if (batchBuildKeys == null || batchBuildKeys.isEmpty()) {
			return NLS.getString("SCLMConnections.NoBuildKeys"); //$NON-NLS-1$
		}

		StringBuffer data = new StringBuffer(100);
		data.append(NLS.getString("SCLMConnections.CurrentBuildKeyHeader") //$NON-NLS-1$
				+ "\n\n"); //$NON-NLS-1$
		Enumeration keys = batchBuildKeys.keys();
		while (keys.hasMoreElements()) {
			// Assumes every key is an SCLMLocation; any other ISCLMLocation stored here would
			// throw ClassCastException.
			SCLMLocation location = (SCLMLocation) keys.nextElement();
			data.append(location.toString() + "\n"); //$NON-NLS-1$
			ArrayList currentKeys = (ArrayList) batchBuildKeys.get(location);
			for (int i = 0; i < currentKeys.size(); i++) {
				data.append((String) currentKeys.get(i) + "\n"); //$NON-NLS-1$
			}
			data.append("\n"); //$NON-NLS-1$
		}

		return data.toString();
	}

	/**
	 * Return an object that can be used to synchronize the execution of
	 * concurrent operations, preserving ordering where possible. Concurrent
	 * operations on the same resource must be executed in the order they were
	 * run or data could be lost. However, operations on different resources
	 * require only synchronization per SCLM/host connection, again in order to
	 * retain data. For this reason, this operation returns an object
	 * appropriate for this client/host connection.
	 * 
	 * This is done using a Hashtable of objects (one per connection) that are
	 * used to synchronize the execution of connector operations that are to be
	 * run in a specific order.
	 * 
	 * @param location
	 *            The connection being used by the current operation.
	 * @return A concurrency key to use to synchronize on for this resource
	 */
	public Object getConnectorKey(ISCLMLocation location) {
		// The table is created lazily and without locking. Two threads calling this at the same
		// time on first use could end up with different key objects.
		if (operationSynchronizeKeys == null) {
			operationSynchronizeKeys = new Hashtable();
		}

		// Indexed by host:port string, so locations differing only in case get separate lock
		// objects.
		Object key = operationSynchronizeKeys.get(location.toString());
		if (key == null) {
			key = new Object();
			operationSynchronizeKeys.put(location.toString(), key);
		}

		return key;
	}

	/**
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections#disconnect(com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation)
	 */
	public void disconnect(ISCLMLocation location) {
		// no-op
	}

}
