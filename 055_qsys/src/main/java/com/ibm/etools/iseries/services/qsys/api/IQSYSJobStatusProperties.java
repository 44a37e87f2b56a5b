/*
 * Declares a job's status details as getter and setter pairs with no host access. IQSYSJob returns
 * one from getStatusProperties and keeps one passed to setStatusProperties in the job object only.
 * Both dates are java.util.Date values, the system pool is an int, and every other detail is a
 * String.
 */
package com.ibm.etools.iseries.services.qsys.api;

import java.util.Date;

/**
 * The status of a job
 */
public interface IQSYSJobStatusProperties
{
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    public String getActiveStatus();

    public void setActiveStatus(String status);

    public String getCurrentUser();

    public void setCurrentUser(String user);

    public String getType();

    public void setType(String type);

    public String getSubType();

    public void setSubType(String type);

    public Date getDateEntered();

    public void setDateEntered(Date date);

    public Date getDateStarted();

    public void setDateStarted(Date date);

    public String getSubSystem();

    public void setSubSystem(String subSystem);

    public int getSystemPool();

    public void setSystemPool(int pool);

    public String getJobDescription();

    public void setJobDescription(String jobDesc);

    /**
     * The submitted job is identified by three separate Strings, name, user and number, each set
     * on its own.
     */
    public String getSubmittedJobName();

    public void setSubmittedJobName(String jobName);

    public String getSubmittedJobUser();

    public void setSubmittedJobUser(String user);

    public String getSubmittedJobNumber();

    public void setSubmittedJobNumber(String number);

    public String getControlledEnd();

    public void setControlledEnd(String value);

}
