/*
 * Tracks, per location string, the properties recorded when a logon to an RSE connection
 * succeeded, and keeps each location's batch build keys in a serialized table on disk. A logon
 * looks up the RSE connection by the location's name and stores its alias with fixed connection
 * settings. hasLogon, getConnection and disconnect all key by that same location string. The build
 * key table is read once, cached in a field, and written back after every add or remove.
 * removeAllBatchJob deletes the file and starts an empty cache.
 */
package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.rseconnector.plugin.SCLMRseConnectorPlugin;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.IHost;

/**
 * The logons of the RSE transport, one per remote system (RSE connection). The user ID and
 * password belong to the RSE connection and are asked for by RSE when it connects, so a logon
 * here only checks that the RSE connection exists and records it. Batch build keys are kept in
 * the plug-in's state area.
 */
public class SCLMRseConnections extends HashMap<String, Properties> implements ISCLMConnections {

	private static final long serialVersionUID = 1L;

	private static final String BATCH_BUILD_KEY_FILE = "batchBuildKeys.data"; //$NON-NLS-1$

	/**
	 * Null until loadBuildKeys first runs, and saveBuildKeys writes nothing while it is null.
	 */
	private Hashtable batchBuildKeys;

	/**
	 * One lock object per location string, handed out by getConnectorKey.
	 */
	private final Hashtable<String, Object> operationSynchronizeKeys = new Hashtable<String, Object>();

	public boolean hasLogon(ISCLMLocation location) {
		return get(location.toString()) != null;
	}

	/** Records the logon when the location's RSE connection exists; false (no logon) otherwise. */
	public boolean getLogon(ISCLMLocation location, boolean changePassword) {
		String remotesys = location.toString();
		// An empty location name is refused without asking RSE.
		IHost host = remotesys.length() == 0 ? null : SCLMRseConnectorPlugin.findSystem(remotesys);
		if (host == null) {
			SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS.getString("SCLM.conErr"), //$NON-NLS-1$
					"RSE connection not found: " + remotesys); //$NON-NLS-1$
			return false;
		}
		Properties p = new Properties();
		// The map key is the location text as given, while this property holds the alias as RSE
		// spells it, for example key mvs1 with remotesys MVS1.
		p.setProperty("remotesys", host.getAliasName()); //$NON-NLS-1$
		p.setProperty("connection", "rse"); //$NON-NLS-1$ //$NON-NLS-2$
		p.setProperty("sclmname", "SCLM"); //$NON-NLS-1$ //$NON-NLS-2$
		put(remotesys, p);
		return true;
	}

	public Properties getConnection(IResource res) {
		return getConnection(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(res));
	}

	public Properties getConnection(ISCLMLocation location) {
		return get(location.toString());
	}

	public String getUserName(IResource res) {
		return getUserName(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(res));
	}

	/** The user ID the connect found (set once the RSE connection is up). */
	public String getUserName(ISCLMLocation location) {
		Properties p = getConnection(location);
		return p == null ? null : p.getProperty("user"); //$NON-NLS-1$
	}

	public void remove(ISCLMLocation location) {
		remove(location.toString());
	}

	public Hashtable loadBuildKeys() {
		if (batchBuildKeys != null) {
			return batchBuildKeys;
		}
		File file = new File(SCLMRseConnectorPlugin.getPath().append(BATCH_BUILD_KEY_FILE).toOSString());
		batchBuildKeys = new Hashtable();
		// A missing file, or one that cannot be read, leaves the cache as a fresh empty table, and
		// a read failure is logged.
		if (file.exists()) {
			try {
				ObjectInputStream input = new ObjectInputStream(new FileInputStream(file));
				try {
					batchBuildKeys = (Hashtable) input.readObject();
				} finally {
					input.close();
				}
			} catch (Exception e) {
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMTeamPlugin.ReadDataFailure"), e); //$NON-NLS-1$
			}
		}
		return batchBuildKeys;
	}

	public void saveBuildKeys() {
		if (batchBuildKeys == null) {
			return;
		}
		File file = new File(SCLMRseConnectorPlugin.getPath().append(BATCH_BUILD_KEY_FILE).toOSString());
		try {
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(file));
			try {
				output.writeObject(batchBuildKeys);
			} finally {
				output.close();
			}
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMTeamPlugin.WriteDataFailure"), e); //$NON-NLS-1$
		}
	}

	public void addNewBatchJob(ISCLMLocation location, String key) {
		Hashtable data = loadBuildKeys();
		// Entries are keyed by the location object itself, so lookups depend on its equals and
		// hashCode, not on its string as the logon map does.
		ArrayList list = (ArrayList) data.get(location);
		if (list == null) {
			list = new ArrayList();
			data.put(location, list);
		}
		list.add(key);
		saveBuildKeys();
	}

	public void removeBatchJob(ISCLMLocation location, String key) {
		Hashtable data = loadBuildKeys();
		ArrayList list = (ArrayList) data.get(location);
		if (list == null) {
			return;
		}
		list.remove(key);
		// A location whose last key is removed is dropped, so the listing shows no empty location.
		if (list.isEmpty()) {
			data.remove(location);
		}
		saveBuildKeys();
	}

	public void removeAllBatchJob() {
		File file = new File(SCLMRseConnectorPlugin.getPath().append(BATCH_BUILD_KEY_FILE).toOSString());
		if (file.exists()) {
			file.delete();
		}
		// The cache is replaced even when no file existed, so later reads do not bring back old
		// keys.
		batchBuildKeys = new Hashtable();
	}

	public String getAllBatchBuildKeys() {
		Hashtable data = loadBuildKeys();
		if (data.isEmpty()) {
			return NLS.getString("SCLMConnections.NoBuildKeys"); //$NON-NLS-1$
		}
		// Output is the header and a blank line, then for each location its name line, one line
		// per key and a blank line; location MVS1 with keys K1 and K2 adds MVS1, K1, K2 and an
		// empty line.
		StringBuffer text = new StringBuffer(NLS.getString("SCLMConnections.CurrentBuildKeyHeader")).append("\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Enumeration keys = data.keys(); keys.hasMoreElements();) {
			Object location = keys.nextElement();
			text.append(location).append('\n');
			for (Object key : (ArrayList) data.get(location)) {
				text.append(key).append('\n');
			}
			text.append('\n');
		}
		return text.toString();
	}

	/**
	 * Synchronized so two callers for the same location text get the same lock object instead of
	 * each creating one.
	 */
	public synchronized Object getConnectorKey(ISCLMLocation location) {
		Object key = operationSynchronizeKeys.get(location.toString());
		if (key == null) {
			key = new Object();
			operationSynchronizeKeys.put(location.toString(), key);
		}
		return key;
	}

	/** Forgets the logon; the RSE connection itself stays as RSE keeps it. */
	public void disconnect(ISCLMLocation location) {
		remove(location.toString());
	}
}
