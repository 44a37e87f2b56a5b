package com.ibm.etools.multicore.tuning.remote.miner;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

/** Logger that forwards messages to a DataStore. */
public class DataStoreLogger implements ILogger
{
    /** Tag used when logging messages to the log file. */
    public static final String LOG_TAG = "MCTMiner"; //$NON-NLS-1$
    
    /** Data store to log messages to. */
    private final DataStore _dataStore;
    
    /**
     * Construct a new DataStoreLogger.
     * @param dataStore DataStore to log messages to.
     */
    public DataStoreLogger(DataStore dataStore)
    {
        _dataStore = dataStore;
    }

    /**
     * Log an error.
     * @param errorMsg Description of the error.
     * @param e Exception to log.
     */
    public void logError(String errorMsg, Throwable e)
    {
        UniversalServerUtilities.logError(LOG_TAG, errorMsg, e, _dataStore);
    }
    
    /**
     * Log an error.
     * @param e Exception to log.
     */
    public void logError(Throwable e)
    {
        UniversalServerUtilities.logError(LOG_TAG, e.getMessage(), e, _dataStore);
    }
    
    /**
     * Log a debug (trace) message.
     * @param message Debug message to record.
     */
    public void logDebug(String message)
    {
        UniversalServerUtilities.logDebugMessage(LOG_TAG, message, _dataStore);
    }
    
    /**
     * Log a warning.
     * @param message Warning to log.
     */
    public void logWarning(String message)
    {
        UniversalServerUtilities.logWarning(LOG_TAG, message, _dataStore);
    }
    
    /**
     * Log an informational message.
     * @param message Informational message to log.
     */
    public void logInfo(String message)
    {
        UniversalServerUtilities.logInfo(LOG_TAG, message, _dataStore);
    }
}
