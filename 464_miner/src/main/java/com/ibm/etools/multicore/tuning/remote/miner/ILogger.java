package com.ibm.etools.multicore.tuning.remote.miner;

/**
 * An interface to which log messages are written.
 */
public interface ILogger
{
    /**
     * Log an error.
     * @param errorMsg Description of the error.
     * @param e Exception to log.
     */
    void logError(String errorMsg, Throwable e);
    
    /**
     * Log an error.
     * @param e Exception to log.
     */
    void logError(Throwable e);
    
    /**
     * Log a debug (trace) message.
     * @param message Debug message to record.
     */
    void logDebug(String message);
    
    /**
     * Log a warning.
     * @param message Warning to log.
     */
    void logWarning(String message);
    
    /**
     * Log an informational message.
     * @param message Informational message to log.
     */
    void logInfo(String message);
}
