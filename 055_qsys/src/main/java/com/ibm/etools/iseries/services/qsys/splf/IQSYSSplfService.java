package com.ibm.etools.iseries.services.qsys.splf;

/**
 * Host service invocation interface for the iSeries host service wrapper to access objects on the host.
 */
public interface IQSYSSplfService 
{
	/**
	 * Declares no service methods of its own; it only carries this constant.
	 */
	public static String copyright = "(C) Copyright IBM Corp 2009."; 
	
}
