package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * An alias of a compiler option.
 */
public interface ICompilerOptionAlias {
public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/*
	 *  -------------------------------------------------
	 *  Getters
	 *  -------------------------------------------------
	 */
	
	/**
	 * Unique alias name
	 */
	public String getName();
	
	/**
	 * Alias value
	 */
	public String getValue();
	
	/**
	 * Get the primary option stored with the alias
	 */
	public ICompilerOption getPrimaryOption();
	
	
	/**
	 * The value attribute is may be empty or have a matching string range. 
	 */
	public boolean hasValuePattern();
	
	/**
	 * Decide if the option value pair is an instance of this alias.
	 */

	public boolean isInstance(String option, String value);
	
}
