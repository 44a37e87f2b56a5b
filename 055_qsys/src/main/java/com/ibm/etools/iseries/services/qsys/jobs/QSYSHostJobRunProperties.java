package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties;

/**
 * Run properties of a job on an IBM i.
 */
public class QSYSHostJobRunProperties implements IQSYSJobRunProperties {

    /**
     * The copyright.
     */
    public static String copyright = "(C) Copyright IBM Corp 2008.";

    /**
     * The number of I/O requests the system calculates thus far for this job.
     */
    private int auxIOReqs;

    /**
     * The CPU time used by this job.
     */
    private int cpuUsed;

    /**
     * The initial default value for the time a thread waits for a system instruction to end.
     */
    private int defaultWaitTime;

    /**
     * The number of interactive transactions the system calculates for a job.
     */
    private int interactiveTransactions;

    /**
     * The maximum CPU time allowed for this job.
     */
    private int maxCPUTime;

    /**
     * This value is the maximum amount of temporary storage allowed for the job.
     */
    private int maxTempStorage;

    /**
     * The run priority of a job.
     */
    private int runPriority;

    /**
     * The amount of temporary storage used for the job.
     */
    private int tempStorageUsed;

    /**
     * The number of threads in the job.
     */
    private int threadCount;

    /**
     * The time slice for this job.
     */
    private int timeSlice;

    /**
     * Total response time, in milliseconds, for transactions run within a job.
     */
    private int totalRespTime;

    /**
     * Indicates whether the job is eligible for purge.
     */
    private boolean eligibleForPurge;

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getAuxiliaryIORequests()
     */
    public int getAuxiliaryIORequests()
    {
        // Every value defaults to 0 or false until set; nothing here converts units.
        return auxIOReqs;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getCPUTimeUsed()
     */
    public int getCPUTimeUsed()
    {
        return cpuUsed;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getDefaultWaitTime()
     */
    public int getDefaultWaitTime()
    {
        return defaultWaitTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getInteractiveTransactions()
     */
    public int getInteractiveTransactions()
    {
        return interactiveTransactions;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getMaxCPUTime()
     */
    public int getMaxCPUTime()
    {
        return maxCPUTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getMaxTempStorage()
     */
    public int getMaxTempStorage()
    {
        return maxTempStorage;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getRunPriority()
     */
    public int getRunPriority()
    {
        return runPriority;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getTempStorageUsed()
     */
    public int getTempStorageUsed()
    {
        return tempStorageUsed;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getThreadCount()
     */
    public int getThreadCount()
    {
        return threadCount;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getTimeSlice()
     */
    public int getTimeSlice()
    {
        return timeSlice;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#getTotalResponseTime()
     */
    public int getTotalResponseTime()
    {
        return totalRespTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#isEligbleForPurge()
     */
    public boolean isEligbleForPurge()
    {
        // The name is spelled isEligbleForPurge to match the interface method it implements.
        return eligibleForPurge;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setAuxiliaryIORequests(int)
     */
    public void setAuxiliaryIORequests(int auxIOReqs)
    {
        this.auxIOReqs = auxIOReqs;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setCPUTimeUsed(int)
     */
    public void setCPUTimeUsed(int cpuUsed)
    {
        this.cpuUsed = cpuUsed;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setDefaultWiatTime(int)
     */
    public void setDefaultWiatTime(int defaultWaitTime)
    {
        // The name is spelled setDefaultWiatTime to match the interface method it implements;
        // renaming it breaks that override.
        this.defaultWaitTime = defaultWaitTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setEligibleForPurge(boolean)
     */
    public void setEligibleForPurge(boolean eligibleForPurge)
    {
        this.eligibleForPurge = eligibleForPurge;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setInteractiveTransactions(int)
     */
    public void setInteractiveTransactions(int interactiveTransactions)
    {
        this.interactiveTransactions = interactiveTransactions;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setMaxCPUTime(int)
     */
    public void setMaxCPUTime(int maxCPUTime)
    {
        this.maxCPUTime = maxCPUTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setMaxTempStorage(int)
     */
    public void setMaxTempStorage(int maxTempStorage)
    {
        this.maxTempStorage = maxTempStorage;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setRunPriority(int)
     */
    public void setRunPriority(int runPriority)
    {
        this.runPriority = runPriority;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setTempStorageUsed(int)
     */
    public void setTempStorageUsed(int tempStorageUsed)
    {
        this.tempStorageUsed = tempStorageUsed;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setThreadCount(int)
     */
    public void setThreadCount(int threadCount)
    {
        this.threadCount = threadCount;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setTimeSlice(int)
     */
    public void setTimeSlice(int timeSlice)
    {
        this.timeSlice = timeSlice;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties#setTotalResponseTime(int)
     */
    public void setTotalResponseTime(int totalRespTime)
    {
        this.totalRespTime = totalRespTime;
    }
}
