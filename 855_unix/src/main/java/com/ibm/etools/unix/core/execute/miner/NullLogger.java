package com.ibm.etools.unix.core.execute.miner;

import org.eclipse.dstore.core.model.DataStore;

/**
 * An ILogger that drops every message, for commands run in this process (command-line tools and
 * local services) where no DataStore log is at hand.
 */
public class NullLogger implements ILogger {

	@Override
	public void logError(String message, Throwable e) {
	}

	@Override
	public void logError(Throwable e) {
	}

	@Override
	public void logError(String message) {
	}

	@Override
	public void logDebug(String msg) {
	}

	@Override
	public void logWarning(String msg) {
	}

	@Override
	public void logInfo(String msg) {
	}

	/**
	 * @return null: a null logger writes to no DataStore
	 */
	@Override
	public DataStore getDataStore() {
		return null;
	}
}
