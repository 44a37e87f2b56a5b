package com.ibm.etools.iwd.core.internal.common;

/**
 * Basic data structure for capturing IWD sync results.
 *
 */
public class IWDSyncResult {
	/**
	 * These codes are not final, so reassigning one changes its meaning for every caller.
	 */
	public static int SYNC_STATUS_UNKNOWN = 0;
	public static int SYNC_STATUS_NO_CHANGE = 1;
	public static int SYNC_STATUS_IS_CHANGED = 2;
	public static int SYNC_STATUS_IS_REMOVED = 3;

	protected String id_;
	
	/**
	 * Starts at NO_CHANGE rather than UNKNOWN, so a result whose status is never set reads as
	 * unchanged.
	 */
	protected int status_ = SYNC_STATUS_NO_CHANGE;
	/**
	 * Kept as the raw string given, with no parsing or format check.
	 */
	protected String last_modified_;
	
	/** Constructor */
	public IWDSyncResult() {};
	
	/** Constructor
	 * 
	 * @param newID
	 */
	public IWDSyncResult(String newID) { id_ = newID; };
	
	/**
	 * Constructor
	 * 
	 * @param newID
	 * @param newLastModified
	 */
	public IWDSyncResult(String newID, String newLastModified) {
		id_ = newID;	 
		last_modified_ = newLastModified;
	};
	

	/**
	 * Set the status type 
	 * 
	 * @param newStatus status type to be set to
	 */
	public void setStatus(int newStatus) {
		status_ = newStatus;		
	}
	
	/**
	 * Return status type information.
	 * 
	 * @return program internal specific status value
	 */
	public int getStatus() {
		return status_;
	}
	
	/**
	 * Set the id associated with the IWD artifact this result object represents
	 *
	 * @param newID
	 */
	public void setID(String newID) {
		id_ = newID;
	}
	
	/**
	 * Get the id associated with the IWD artifact this result object represents
	 * 
	 * @return the id associated with IWD resource
	 */
	public String getID() {
		return id_;
	}
	
	/**
	 * Set the last modified timestamp of the given resource
	 * 
	 * @param newValue time stamp to be set to.
	 */
	public void setLastModified(String newValue) {
		last_modified_ = newValue;
	}
	
	/**
	 * return the last modified timestamp of the given resource
	 * 
	 *  @return the time of the given resource was last modified 
	 */
	public String getLastModified() {
		return last_modified_;
	}	
}
