package com.ibm.etools.websphere.tools;

/**
 * Signals that the application's configuration is in an inconsistent state.
 */
class ConfigurationInconsistentException extends RuntimeException
{
	/**
	 * ConfigurationInconsistentException constructor.
	 */
	public ConfigurationInconsistentException()
	{
		super();
	}

	/**
	 * ConfigurationInconsistentException constructor.
	 * 
	 * @param s java.lang.String
	 */
	public ConfigurationInconsistentException(String s)
	{
		super(s);
	}
}
