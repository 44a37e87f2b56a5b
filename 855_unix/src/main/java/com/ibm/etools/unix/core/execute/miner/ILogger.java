/*
 * Logging contract passed to remote commands, with error, debug, warning and info levels and
 * access to the backing DataStore.
 */
package com.ibm.etools.unix.core.execute.miner;

import org.eclipse.dstore.core.model.DataStore;

public interface ILogger {

	public void logError(String message, Throwable e);

	public void logError(Throwable e);

	public void logError(String message);

	public void logDebug(String msg);

	public void logWarning(String msg);

	public void logInfo(String msg);

	public DataStore getDataStore();
}
