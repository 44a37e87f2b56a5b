/*
 * Declares a job's run settings and usage counters as int getter and setter pairs, plus one
 * boolean for purge eligibility, with no host access. IQSYSJob returns one from getRunProperties
 * and keeps one given to setRunProperties in the job object only.
 */
package com.ibm.etools.iseries.services.qsys.api;

/**
 * The Run Properties of a job
 */
public interface IQSYSJobRunProperties
{
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    public int getRunPriority();

    public void setRunPriority(int priority);

    public int getTimeSlice();

    public void setTimeSlice(int timeSlice);

    public boolean isEligbleForPurge();

    public void setEligibleForPurge(boolean eligible);

    public int getDefaultWaitTime();

    public void setDefaultWiatTime(int time);

    /**
     * Limits come with matching usage values, for CPU time and temporary storage alike, and the
     * interface neither relates nor bounds them.
     */
    public int getMaxCPUTime();

    public void setMaxCPUTime(int time);

    public int getCPUTimeUsed();

    public void setCPUTimeUsed(int time);

    public int getMaxTempStorage();

    public void setMaxTempStorage(int size);

    public int getTempStorageUsed();

    public void setTempStorageUsed(int size);

    public int getThreadCount();

    public void setThreadCount(int count);

    public int getAuxiliaryIORequests();

    public void setAuxiliaryIORequests(int count);

    public int getInteractiveTransactions();

    public void setInteractiveTransactions(int count);

    public int getTotalResponseTime();

    public void setTotalResponseTime(int time);
}
