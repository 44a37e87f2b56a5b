package com.ibm.etools.portlet.credentialvault.model;

/**
 * Common interface for all readable credential vault entries 
 *
 */
public interface ICVEntryInfo {

	public final static int CV_TYPE_PRIVATE = 0;
	public final static int CV_TYPE_SHARED = 1;
	public final static int CV_TYPE_ADMIN = 2;
	public final static int CV_TYPE_SYSTEM = 3;
	
	/**
	 * Returns the vault slot name
	 * @return slot name
	 */
	public String getSlotName();
	
	/**
	 * Return CV_TYPE_PRIVATE, CV_TYPE_SHARED, CV_TYPE_ADMIN or CV_TYPE_SYSTEM
	 * @return type of vault slot
	 */
	public int getSlotType();
}
