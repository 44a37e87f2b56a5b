package com.ibm.etools.iseries.core.api;

/**
 * A job of an IBM i system: its qualified name (name, user, number) and its type.
 */
public class ISeriesJob
{
    private final String jobName;
    private final String userName;
    private final String jobNumber;
    private final String jobType;

    public ISeriesJob(String jobName, String userName, String jobNumber, String jobType)
    {
        this.jobName = jobName;
        this.userName = userName;
        this.jobNumber = jobNumber;
        this.jobType = jobType;
    }

    public String getJobName()
    {
        return jobName;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getJobNumber()
    {
        return jobNumber;
    }

    public String getJobType()
    {
        return jobType;
    }

    /** NUMBER/USER/NAME */
    public String toString()
    {
        return jobNumber + "/" + userName + "/" + jobName; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
