/*
 * Routes every ILogger call to the matching UniversalServerUtilities method, tagging each entry
 * with LOG_TAG and passing the DataStore given at construction.
 */
package com.ibm.etools.unix.core.execute.miner;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

public class DataStoreLogger implements ILogger {

	/**
	 * Tag attached to every entry this logger writes.
	 */
	public static final String LOG_TAG = "MCTMiner"; //$NON-NLS-1$
	private final DataStore _dataStore;

	public DataStoreLogger(DataStore dataStore) {
		this._dataStore = dataStore;
	}

	@Override
	public void logError(String message, Throwable e) {
		UniversalServerUtilities.logError(LOG_TAG, message, e, _dataStore);
	}

	@Override
	public void logError(Throwable e) {
		// The throwable's own message becomes the log text, so a Throwable without a message
		// passes null as the text.
		UniversalServerUtilities.logError(LOG_TAG, e.getMessage(), e, _dataStore);
	}

	@Override
	public void logDebug(String message) {
		UniversalServerUtilities.logDebugMessage(LOG_TAG, message, _dataStore);
	}

	@Override
	public void logWarning(String message) {
		UniversalServerUtilities.logWarning(LOG_TAG, message, _dataStore);
	}

	@Override
	public void logInfo(String message) {
		UniversalServerUtilities.logInfo(LOG_TAG, message, _dataStore);
	}

	@Override
	public void logError(String message) {
		// No throwable is available here, so null is passed in its place.
		UniversalServerUtilities.logError(LOG_TAG, message, null, _dataStore);
	}

	/* (non-Javadoc)
	 * @see ILogger#getDataStore()
	 */
	@Override
	public DataStore getDataStore() {
		return _dataStore;
	}
}
