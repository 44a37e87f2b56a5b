package com.ibm.etools.portal.install;

/**
 * Logging of the install program: its messages go to standard output, where the installer
 * that runs the program collects them into its log.
 */
public class ISUtil
{
	public static void logMessage( String message)
	{
		System.out.println( message);
	}
}
