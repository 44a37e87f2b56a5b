package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;

/**
 * International properties of a job on an IBM i.
 */
public class QSYSHostJobInternationalProperties implements
		IQSYSJobInternationalProperties {

	/**
     * The copyright.
     */
    public static String copyright = "(C) Copyright IBM Corp 2008.";
    
    /**
     * The active CCSID for this job.
     */
    private int ccsid;
    
	/**
	 * The CCSID assigned to the user coded-character set identifier
	 */
	private int defaultCCSID;

	/**
	 * The Country ID.
	 */
	private String countryID;

	/**
	 * The format of the date.
	 */
	private String dateFormat;

	/**
	 * The separator used between date elements.
	 */
	private String dateSeparator;

	/**
	 * The character used for decimal separator.
	 */
	private String decimalFormat;

	/**
	 * The language identifier for this job.
	 */
	private String langID;

	/**
	 * The name and library of the sort table
	 */
	private String sortSeqTable;

	/**
	 * The character used for time separator.
	 */
	private String timeSeparator;

	/**
	 * Whether or not the job uses DBCS characters.
	 */
	private boolean dbcsCapable;

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getCCSID()
	 */
	public int getCCSID() {
		// The active CCSID and the default CCSID are separate fields, each set independently.
		return ccsid;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setCCSID(int)
	 */
	public void setCCSID(int ccsid) {
		this.ccsid = ccsid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getCountryID()
	 */
	public String getCountryID() {
		return countryID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getDateFormat()
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getDateSeparator()
	 */
	public String getDateSeparator() {
		return dateSeparator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getDecimalFormat()
	 */
	public String getDecimalFormat() {
		return decimalFormat;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getDefaultCCSID()
	 */
	public int getDefaultCCSID() {
		return defaultCCSID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getLanguageID()
	 */
	public String getLanguageID() {
		return langID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getSortSequenceTable()
	 */
	public String getSortSequenceTable() {
		return sortSeqTable;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#getTimeSeparator()
	 */
	public String getTimeSeparator() {
		return timeSeparator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#isDBCSCapable()
	 */
	public boolean isDBCSCapable() {
		// Defaults to false until setDBCSCapable is called.
		return dbcsCapable;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setCountryID(java.lang.String)
	 */
	public void setCountryID(String id) {
		this.countryID = id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setDBCSCapable(boolean)
	 */
	public void setDBCSCapable(boolean dbcsCapable) {
		this.dbcsCapable = dbcsCapable;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setDateFormat(java.lang.String)
	 */
	public void setDateFormat(String format) {
		dateFormat = format;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setDateSeparator(java.lang.String)
	 */
	public void setDateSeparator(String separator) {
		dateSeparator = separator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setDecimalFormat(java.lang.String)
	 */
	public void setDecimalFormat(String format) {
		decimalFormat = format;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setDefaultCCSID(int)
	 */
	public void setDefaultCCSID(int ccsid) {
		defaultCCSID = ccsid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setLanguageID(java.lang.String)
	 */
	public void setLanguageID(String id) {
		langID = id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setSortSequenceTable(java.lang.String)
	 */
	public void setSortSequenceTable(String sortseq) {
		sortSeqTable = sortseq;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties#setTimeSeparator(java.lang.String)
	 */
	public void setTimeSeparator(String separator) {
		timeSeparator = separator;
	}
}
