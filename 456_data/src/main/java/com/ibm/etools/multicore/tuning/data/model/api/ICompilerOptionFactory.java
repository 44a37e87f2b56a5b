package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Builds compiler options from their string form. compilerName selects which compiler's option
 * table interprets the name and value.
 */
public interface ICompilerOptionFactory {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/** 
	 * Create an option from a string representation.
	 * 
	 * @param compilerName the compiler name
	 * 
	 * @param option the option name
	 * 
	 * @param value the option value
	 * 
	 * @return An ICompilerOption instance.
	 */
	ICompilerOption createCompilerOption(String compilerName, String option, String value);

	
}
