package com.ibm.etools.multicore.tuning.remote.miner;

/**
 * I am an ILogger that runs as a NOP.
 *
 */
public class NullLogger implements ILogger {
	
	/**
	 * @see com.ibm.etools.multicore.tuning.remote.miner.ILogger#logError(java.lang.String, java.lang.Throwable)
	 */
	public void logError(String errorMsg, Throwable e) {}

	/**
	 * @see com.ibm.etools.multicore.tuning.remote.miner.ILogger#logError(java.lang.Throwable)
	 */
	public void logError(Throwable e) {
    }

	/**
	 * @see com.ibm.etools.multicore.tuning.remote.miner.ILogger#logDebug(java.lang.String)
	 */
	public void logDebug(String message) {
    	
    }

	/**
	 * @see com.ibm.etools.multicore.tuning.remote.miner.ILogger#logWarning(java.lang.String)
	 */
	public void logWarning(String message) {
    	
    }

	/**
	 * @see com.ibm.etools.multicore.tuning.remote.miner.ILogger#logInfo(java.lang.String)
	 */
	public void logInfo(String message) {
    }
}
