/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: the live state of a server.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

public interface IServerState extends IElement {

	byte SERVER_UNKNOWN = 0;
	byte SERVER_STARTING = 1;
	byte SERVER_STARTED = 2;
	byte SERVER_STARTED_DEBUG = 3;
	byte SERVER_STARTED_PROFILE = 4;
	byte SERVER_STOPPING = 5;
	byte SERVER_STOPPED = 6;
	byte SERVER_UNSUPPORTED = 7;

	byte CONFIGURATION_SYNC_STATE_UNKNOWN = 0;
	byte CONFIGURATION_SYNC_STATE_IN_SYNC = 1;
	byte CONFIGURATION_SYNC_STATE_DIRTY = 2;

	String getHostname();

	IRuntime getRuntime();

	IServerConfiguration getServerConfiguration();

	byte getServerState();

	void setServerState(byte state);

	void setConfigurationSyncState(byte state);

	void setRestartNeeded(boolean restart);

	/** A folder the server may use for its own files. */
	IPath getTempDirectory();
}
