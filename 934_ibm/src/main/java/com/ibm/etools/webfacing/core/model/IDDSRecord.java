package com.ibm.etools.webfacing.core.model;

import com.ibm.etools.webfacing.core.model.impl.GeneratedObject;

import java.util.Vector;

/**
 * WebFacing Webfacing dds record interface.
 */
public interface IDDSRecord extends ICnvBaseObject {

	/**
	 * 
	 * @return Vector of generated objects for this record.
	 */
	public Vector getGeneratedObjects(boolean userRecordRequest);
	
	/**
	 * 
	 * @return Returns the recordName.
	 */
	public String getRecordName();
	/**
	 * 
	 * @return generated Record Type
	 */
	public String getRecordType();
	/**
	 * 
	 * @param records vector of generated objects to set.
	 *
	 */
	public void setGeneratedObjects(Vector records);
	
	/**
	 * @param recordName The recordName to set.
	 */
	public void setRecordName(String recordName);
	/**
	 * @param recordType The recordType to set.
	 */
	public void setRecordType(String recordType);
	/**
	 * 
	 * @param record
	 */
	public void addGeneratedObject(GeneratedObject record);
	/**
	 * @return Returns the convertedRecordName.
	 */
	public String getConvertedRecordName();
}
