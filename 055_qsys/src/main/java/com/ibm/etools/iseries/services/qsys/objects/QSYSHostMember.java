package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostMemberBasic;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * Member that holds saved and restored dates and record counts as plain values. Parent, existence
 * and access queries throw UnsupportedOperationException.
 */
public class QSYSHostMember extends ISeriesHostMemberBasic implements IQSYSMember
{
	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
    private java.util.Date restoreDate,savedDate;
    /**
     * Package-private counts that default to 0 until set. The setters accept negative values
     * without checking.
     */
    int numRecords, numRecordsDeleted;
    
	
	
	public QSYSHostMember(){
		
	}
	
	
	public boolean canRead() throws SystemMessageException{
		throw new UnsupportedOperationException();
	}

	public boolean canWrite() throws SystemMessageException{
		throw new UnsupportedOperationException();
	}

	/**
	 * Nothing is cached, so clearing does nothing.
	 */
	public void clearCachedProperties()
	{
	}

	/**
	 * Existence cannot be checked from this object, so the call always throws.
	 */
	public boolean exists() throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSResource getParent()  throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}


	public IQSYSResource getParent(boolean opt) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}
	
	/**
	* Query the date and time that this physical file member was restored to this system.
	* @return Return the date and time that this physical file member was restored to this system.
	*         A value of null indicates that it has not been restored. 
	*/
	public java.util.Date getDateRestored() {
        // Returns the stored Date reference itself, so a caller that changes it changes this
        // member's state.
        return this.restoreDate;
    }
	
	/**
	* Query the date and time that this physical file member was saved to this system.
	* @return Return the date and time that this physical file member was saved to this system.
	* 		  A value of null indicates that it has not been saved. 
	*/
	public java.util.Date getDateSaved() {
		return this.savedDate;
	}
	
	/**
	* Query the deleted record count of this physical file member.
	* @return	Return the number of deleted records in the physical file member. 
	*/
	public int getNumberOfDeletedRecords() {
		return this.numRecordsDeleted;
	}

	  /**
	   * Query the record count of this physical file member.
	   * @return	Return the number of records in the physical file member. 
	   */	      
	public int getNumberOfRecords() {
		return this.numRecords;
	}
	
	/**
	* Set the date and time that this physical file member was restored to this system.
	* @param dateRestored the date that this physical file member was restored to this system.
	* 		 A value of null indicates that this object has not been restored.  
	*/
	public void setDateRestored(java.util.Date dateRestored) {
		 // Stores the caller's Date reference without copying it; null means not restored.
		 this.restoreDate = dateRestored;
	}
	/**
	* Set the date and time that this physical file member was saved to this system.
	* @param dateSaved the date that this physical file member was saved to this system.
	* 		 A value of null indicates that this object has not been saved.  
	*/
	public void setDateSaved(java.util.Date dateSaved) {
		// Stores the caller's Date reference without copying it; null means not saved.
		this.savedDate = dateSaved;
	}
	
	/**
	* Set the deleted record count of this physical file member.
	* @param numberOfDeletedRecords the number of deleted records in the physical file member. 
	*/	
	public void setNumberOfDeletedRecords(int numberOfDeletedRecords) {
		 this.numRecordsDeleted = numberOfDeletedRecords;
	}
	
	  /**
	   * Set the record count of this physical file member.
	   * @param numberOfRecords the number of records in the physical file member. 
	   */	 
	public void setNumberOfRecords(int numberOfRecords) {
		 this.numRecords = numberOfRecords;
	}
	
	

}
