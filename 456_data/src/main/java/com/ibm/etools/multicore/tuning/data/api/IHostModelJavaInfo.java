package com.ibm.etools.multicore.tuning.data.api;

import java.util.Properties;

/**
 * Stores the results relating to  running the host data miner and JavaScoreCard program
 * to get the Java information about the host.
 */
public interface IHostModelJavaInfo {

	/**
	 * These values are the status strings reported by the miner. isError and isConfigError compare
	 * against literal strings, so renaming a value here does not change how those methods classify
	 * it.
	 */
	static final String Status_OK = "OK";
	static final String Status_ERROR_JRE_FAILURE = "ERROR_JRE_FAILURE";	
	static final String Status_ERROR_NO_SUCH_FILE = "ERROR_NO_SUCH_FILE";	
	static final String Status_ERROR_NO_EXEC_PERMISSION = "ERROR_NO_EXEC_PERMISSION";	
	static final String Status_ERROR_EMPTY_FILE = "ERROR_EMPTY_FILE";	
	static final String Status_ERROR_JAR_NO_READ_PERMISSION = "ERROR_JAR_NO_READ_PERMISSION";
	static final String Status_ERROR_JAR_EMPTY = "ERROR_JAR_EMPTY";
	static final String Status_ERROR = "ERROR";	
	static final String Status_ERROR_DID_NOT_GET_STATUS = "ERROR_DID_NOT_GET_STATUS";	

	static final String Status_ERROR_SCRIPT_CHECK_FAILED = "ERROR_SCRIPT_CHECK_FAILED";
	static final String Status_ERROR_SCRIPT_NO_SUCH_FILE = "ERROR_SCRIPT_NO_SUCH_FILE";
	static final String Status_ERROR_SCRIPT_NOT_A_FILE = "ERROR_SCRIPT_NOT_A_FILE";
	static final String Status_ERROR_SCRIPT_NO_READ_PERMISSION = "ERROR_SCRIPT_NO_READ_PERMISSION";
	static final String Status_ERROR_SCRIPT_NO_JRE_LIST_FILE = "ERROR_SCRIPT_NO_JRE_LIST_FILE";
	static final String Status_ERROR_SCRIPT_USAGE = "ERROR_SCRIPT_USAGE";
	static final String Status_ERROR_JAR_CHECK_FAILED = "ERROR_JAR_CHECK_FAILED";
	static final String Status_ERROR_JAR_NO_SUCH_FILE = "ERROR_JAR_NO_SUCH_FILE";
	static final String Status_ERROR_JAR_NOT_A_FILE = "ERROR_JAR_NOT_A_FILE";
	/**
	 * This status means the search finished but found no JRE. isError does not treat it as an
	 * error.
	 */
	static final String Status_SEARCH_FOUND_NONE = "SEARCH_FOUND_NONE";
	static final String Status_ERROR_UNKNOWN = "ERROR_UNKNOWN";
	static final String Status_WARN_SERVER_VER_INCOMPAT = "WARN_SERVER_VER_INCOMPAT";
	static final String Status_ERROR_SERVER_INST = "ERROR_SERVER_INST";
	
	/**
	 * Returns null when there are no properties or no JREHome entry.
	 */
	public String getJREHome();

	/**
	 * True for a missing status and for every code except OK and SEARCH_FOUND_NONE.
	 */
	public boolean isError();

	/**
	 * Returns true if the status is an error caused by an incorrect setup (e.g.
	 * unreadable or nonexistent directories or corrupted files or JREs) that
	 * should be corrected.
	 * <p/>
	 * Returns false if the status does not represent an error.
	 */
	public boolean isConfigError();

	/**
	 * Get the properties as returned by the data miner.
	 * <p/>
	 * If you plan to modify the properties (e.g. to expand an index value into a
	 * path name), you should retrieve a copy from this method and modify the copy
	 * to avoid interfering with the data miner.
	 * 
	 * @return The properties. This method may return null.
	 */
	public Properties getProperties();

	/**
	 * Get the status code obtained from running JavaScoreCard on the host model.
	 */
	public String getStatusCode();

	/**
	 * Compares this object with the specified object for equality.
	 * 
	 * @param obj
	 *            the object to be compared for equality with this object.
	 * @return <tt>true</tt> if the specified object is equal to this object.
	 */
	@Override
	public boolean equals(Object obj);

	/**
	 * Returns the hash code value for this object.
	 * 
	 * @return the hash code value for this object.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public int hashcode();

}
