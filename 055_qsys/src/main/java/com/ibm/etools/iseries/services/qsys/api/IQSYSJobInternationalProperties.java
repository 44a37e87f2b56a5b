/*
 * Declares a job's international settings as getter and setter pairs with no host access. IQSYSJob
 * returns one from getInternationalProperties and stores one through setInternationalProperties
 * without sending it to the server. The two CCSIDs are ints, DBCS capability is a boolean, and the
 * rest are Strings.
 */
package com.ibm.etools.iseries.services.qsys.api;

/**
 * The International Properties of a job.
 */
public interface IQSYSJobInternationalProperties
{
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * The job CCSID and the default CCSID are separate properties, each with its own setter.
     */
    public int getCCSID();

    public void setCCSID(int ccsid);

    public int getDefaultCCSID();

    public void setDefaultCCSID(int ccsid);

    public String getDateFormat();

    public void setDateFormat(String format);

    public String getDateSeparator();

    public void setDateSeparator(String sep);

    public String getTimeSeparator();

    public void setTimeSeparator(String sep);

    public String getDecimalFormat();

    public void setDecimalFormat(String format);

    public String getLanguageID();

    public void setLanguageID(String id);

    public String getCountryID();

    public void setCountryID(String id);

    public String getSortSequenceTable();

    public void setSortSequenceTable(String name);

    public boolean isDBCSCapable();

    public void setDBCSCapable(boolean capable);
}
