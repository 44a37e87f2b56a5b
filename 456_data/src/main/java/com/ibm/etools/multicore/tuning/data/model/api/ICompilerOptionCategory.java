package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Category interface
 * 
 *    <category id="PERF" name="Performance and Tuning Options" />
 *    <category id="DEBUG" name="Debugging Options" />
 *    <category id="INFO" name="Information Messages and Listings" />
 */
public interface ICompilerOptionCategory {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/*
	 *  -------------------------------------------------
	 *  Category categories
	 *  -------------------------------------------------
	 */

	/**
	 * Performance and tuning options
	 */
	public static final String PERF = "PERF"; //$NON-NLS-1$
	
	/**
	 * Debugging options
	 */
	public static final String DEBUG = "DEBUG"; //$NON-NLS-1$
	
	/**
	 * Information messages and listings
	 */
	public static final String INFO = "INFO"; //$NON-NLS-1$
	
	/*
	 *  -------------------------------------------------
	 *  Getters
	 *  -------------------------------------------------
	 */
	
	/**
	 * Unique category id.
	 */
	public String getID();
	
	/**
	 * Human friendly category name
	 */
	public String getName();

	
}
