package com.ibm.etools.iseries.services.qsys.jobs;

/**
 * Contains descriptive constants for host QSYS system values.
 */
public interface IQSYSSystemValueConstants 
{
    /**
     * The copyright
     */
    public final static String copyright = "(C) Copyright IBM Corp 2008.";
    
	/*
	 * System levels 
	 */
	/**
	 * The value of the VRM system value.
	 **/
	public static final String SYSTEM_VRM = "VRM";
	 
	/*
	 * Miscellaneous 
	 */
	
	/**
	 * Host supports IGC data.
	 */
	public static final String SYSTEM_QIGC = "QIGC";
	 
}
