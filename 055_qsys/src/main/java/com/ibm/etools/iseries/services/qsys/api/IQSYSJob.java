package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.Date;

/**
 * Interface representing an i5 job.
 */
public interface IQSYSJob
{
    /**
     * Job getters return values as the system reported them, and the setters change only this
     * local object. The four property groups are loaded through getters that may contact the host
     * and throw. The setters store the groups locally and never update the remote server.
     * clearCachedProperties drops the stored groups, so the next get fetches them again.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns a unique identifier for this job.
     */
    public String getAbsoluteName();

    /**
     * Retrieves the system-returned job type.
     */
    public String getJobType();

    /**
     * Retrieves the system-returned job full name.
     * @return The name includes the job name, the user name, and the job number
     */
    public String getFullJobName();

    /**
     * Retrieves the system-returned job number.
     */
    public String getJobNumber();

    /**
     * Retrieves the system-returned user name.
     */
    public String getUserName();

    /**
     * Retrieves the system-returned job name.
     */
    public String getJobName();

    /**
     * Retrieves the system-returned job status.
     */
    public String getStatus();

    /**
     * Retrieves the system-returned date the job entered the system.
     */
    public Date getDateEntered();

    /**
     * Retrieves the system-returned subsystem
     */
    public String getSubsystem();

    /**
     * Retrieves the system-returned current user name
     */
    public String getCurrentUser();

    /**
     * Sets the job type
     */
    public void setJobType(String jobType);

    /**
     * Sets the job number
     */
    public void setJobNumber(String jobNo);

    /**
     * Sets the user name
     */
    public void setUserName(String userName);

    /**
     * Sets the job name
     */
    public void setJobName(String jobName);

    /**
     * Sets the status
     */
    public void setStatus(String status);

    /**
     * Sets the date entered
     */
    public void setDateEntered(Date dateEntered);

    /**
     * Sets the subsystem
     */
    public void setSubsystem(String subsystem);

    /**
     * Sets the current user name
     */
    public void setCurrentUser(String currentUser);

    /**
     * Retrieves the international properties of this job.
     */
    public IQSYSJobInternationalProperties getInternationalProperties() throws SystemMessageException;

    /**
     * Set the international properties of this job into this job object (does not set it on the remote server)
     */
    public void setInternationalProperties(IQSYSJobInternationalProperties internationalProperties);

    /**
     * Retrieves the run properties of this job.
     */
    public IQSYSJobRunProperties getRunProperties() throws SystemMessageException;

    /**
     * Set the run properties of this job into this job object (does not set it on the remote server)
     */
    public void setRunProperties(IQSYSJobRunProperties runProperties);

    /**
     * Retrieves the definition properties of this job.
     */
    public IQSYSJobDefinitionProperties getDefinitionProperties() throws SystemMessageException;

    /**
     * Set the definition properties of this job into this job object (does not set it on the remote server)
     */
    public void setDefinitionProperties(IQSYSJobDefinitionProperties definitionProperties);

    /**
     * Retrieves the status properties of this job.
     */
    public IQSYSJobStatusProperties getStatusProperties() throws SystemMessageException;

    /**
     * Set the status properties of this job into this job object (does not set it on the remote server)
     */
    public void setStatusProperties(IQSYSJobStatusProperties statusProperties);

    /**
     * Clears all cached properties
     */
    public void clearCachedProperties();
}
