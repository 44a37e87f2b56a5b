package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostMemberBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.Date;

/**
 * Represents a member of a physical file entry.
 */
public interface IQSYSMember extends IISeriesHostObjectBrief, IISeriesHostMemberBasic, IQSYSResource
{
    /**
     * Counts and dates are plain cached values that the setters overwrite locally. canRead and
     * canWrite check authority and may throw. getParent(false) computes the parent from local
     * properties, while getParent(true) resolves it through the host.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * The date and time this member was saved 
     */
    public Date getDateSaved();

    /**
     * The date and time this member was restored 
     */
    public Date getDateRestored();

    /**
     * The current number of records in this member
     */
    public int getNumberOfRecords();

    /**
     * The number of deleted records in this member
     */
    public int getNumberOfDeletedRecords();

    /**
     * The date and time this member was saved.
     * @param date
     */
    public void setDateSaved(Date date);

    /**
     * The date and time this member was restored.
     * @param date
     */
    public void setDateRestored(Date date);

    /**
     * The current number of records in this member
     * @param num
     */
    public void setNumberOfRecords(int num);

    /**
     * The number of deleted records in this member
     * @param num
     */
    public void setNumberOfDeletedRecords(int num);

    /**
     * Does the user have *READ right to the member (checks all appropriate levels).
     */
    public boolean canRead() throws SystemMessageException;

    /**
     * Does the user have *MODIFY right to the member (checks all appropriate levels).
     */
    public boolean canWrite() throws SystemMessageException;

    /**
     * Clears all cached properties
     */
    public void clearCachedProperties();

    /**
     * Retrieves the parent resource of this resource whose type is IQSYSResource, IQSYSObject, IQSYSLibrary, etc.
     * @param resolve Should the parent be resolved via the host system, or just calculated from our own properties 
     * @throws InterruptedException
     * @throws SystemMessageException
     */
    public IQSYSResource getParent(boolean resolve) throws SystemMessageException, InterruptedException;

}
