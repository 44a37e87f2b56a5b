package com.ibm.etools.rad.templates.util;

/**
 * This interface includes all final static variables used throughout the configuration model
 */
public interface IConfigurationConstants 
{

	//Copyright
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$


	/**
	 * Includes the leading dot; names are matched against it with endsWith.
	 */
	static final String CONFIGURATION_FILE_EXTENSION = ".cfgxmi"; //$NON-NLS-1$


}
