/*
 * Holds a single shared cache of IBMiConnection objects, reached through getDefault. Entries are
 * keyed by server and user joined with "_". The map is a plain HashMap.
 */
package com.ibm.etools.iseries.daas.internal.dap;

import com.ibm.etools.iseries.services.core.IBMiConnection;

import java.util.HashMap;

@SuppressWarnings("restriction")
public class IBMiConnectionManager {

	private static IBMiConnectionManager fInstance = new IBMiConnectionManager();
	private HashMap<String, IBMiConnection> fConnectionMap = new HashMap<String, IBMiConnection>();

	// private constructor
	private IBMiConnectionManager() {
	}
	
	public static IBMiConnectionManager getDefault() {
		return fInstance;
	}
	
	public IBMiConnection getConnection(String server, String user) {
		// For server "srv" and user "bob" the key is "srv_bob"; returns null when nothing is
		// stored.
		String connKey = server + "_" + user; //$NON-NLS-1$
		IBMiConnection connection = fConnectionMap.get(connKey);
		return connection;
	}
	
	public void storeConnectionMap(String server, String user, IBMiConnection connection) {
		String connKey = server + "_" + user; //$NON-NLS-1$
		// Replaces any connection already stored under the same key.
		fConnectionMap.put(connKey, connection);
	}
	
	public IBMiConnection removeConnection(String server, String user) {
		String connKey = server + "_" + user; //$NON-NLS-1$
		// Returns the removed connection, or null if the key was absent.
		return fConnectionMap.remove(connKey);
	}
}
