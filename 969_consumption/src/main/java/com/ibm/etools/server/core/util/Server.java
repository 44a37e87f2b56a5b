package com.ibm.etools.server.core.util;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.model.IServer;

/**
 * Base of the servers of the server tooling: keeps the server state, the configuration sync state,
 * the restart-needed flag and the reference of the configuration the server runs, and saves/loads
 * that reference in the server's memento.
 */
public abstract class Server implements IServer {
	public static final String CONFIGURATION_REF_PROPERTY = "configuration-ref";

	protected String configurationRef;
	private byte serverState;
	private byte configurationSyncState;
	private boolean restartNeeded;

	public byte getServerState() {
		return serverState;
	}

	public void setServerState(byte state) {
		this.serverState = state;
	}

	public byte getConfigurationSyncState() {
		return configurationSyncState;
	}

	public void setConfigurationSyncState(byte state) {
		this.configurationSyncState = state;
	}

	public boolean isRestartNeeded() {
		return restartNeeded;
	}

	public void setRestartNeeded(boolean restartNeeded) {
		this.restartNeeded = restartNeeded;
	}

	public String getConfigurationRef() {
		return configurationRef;
	}

	public void setConfigurationRef(String ref) {
		this.configurationRef = ref;
	}

	public void saveState(IMemento memento) {
		if (configurationRef != null)
			memento.putString(CONFIGURATION_REF_PROPERTY, configurationRef);
	}

	public void loadState(IMemento memento) {
		configurationRef = memento.getString(CONFIGURATION_REF_PROPERTY);
	}
}
