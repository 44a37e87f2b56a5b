package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents a spooled file on the server. 
 */
public interface IQSYSSplf 
{
    /**
     * A spooled file is identified by five values set together in one call: file name, job name,
     * job user, job number and spooled file number. There are no separate setters, so the identity
     * changes only as a whole.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

    /**
     * Returns a unique identifier for this spooled file.
     */
    public String getAbsoluteName();

    /**
     * Sets the identity of this spooled file resource object.
     */
    public void setSplfIdentity(String fileName, String jobName, String jobUser, String jobNumber, int splfNumber);

    /**
     * File name of the spooled file
     */
    public String getFileName();

    /**
     * Job name of the job that generated the spooled file
     */
    public String getJobName();

    /**
     * Job user of the job that generated the spooled file
     */
    public String getJobUser();

    /**
     * Job number of the job that generated the spooled file
     */
    public String getJobNumber();

    /**
     * Spooled file number  
     */
    public int getSplfNumber();

}
