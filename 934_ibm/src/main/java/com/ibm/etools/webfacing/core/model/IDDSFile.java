package com.ibm.etools.webfacing.core.model;

import java.util.Date;
import java.util.Vector;

/**
 * WebFacing Webfacing dds member interface.
 */
public interface IDDSFile extends IMemberObject {
	/**
	 * 
	 * @return true if the records have already been resolved.
	 */
	public boolean recordsHaveBeenResolved();
	
	/**
	 * 
	 * @return Vector of records (WFRecord(s)). 
	 */
	public Vector getRecords();
	
	/**
	 * 
	 * @param records vector of records that are valid.
	 *
	 */
	public void setRecords(Vector records);
	
	/**
	 * 
	 * @param lastModifiedData Date object
	 */
	public void setLastModifiedData(Date lastModifiedData);
	
	/**
	 * 
	 * @return Last modified Date
	 */
	public Date getLastModifiedData();
	
	/**
	 * 
	 * @return Last modified as a string
	 */
	public String getLastModifiedDataString();
	
	/**
	 * 
	 * @param lmString Last modified as a string
	 */
	public void setLastModifiedData(String lmString);
	
	/**
	 * Sets store member XML flag.
	 * @param xmlStoreFlag xml store flag
	 */
	public void setDoNotStoreXML(boolean xmlStoreFlag);
	/**
	 * 
	 * @return flag to determine if the dds xml file should be handled.
	 */
	public boolean getDoNotStoreXML();
}
