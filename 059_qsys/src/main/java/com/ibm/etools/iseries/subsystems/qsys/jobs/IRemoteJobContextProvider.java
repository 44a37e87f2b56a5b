package com.ibm.etools.iseries.subsystems.qsys.jobs;

/**
 * Lets an object carry a job context that callers can set and read back.
 */
public interface IRemoteJobContextProvider 
{
	public static String copyright = "\u00a9 Copyright Example Corp 2008."; //$NON-NLS-1$
	/**
	 * Returns the job context.
	 * 
	 * @return job context object
	 */
	public IRemoteJobContext getRemoteJobContext();
	
	/**
	 * Sets the job context.
	 *
	 * @param context - the job context object
	 */
	public void setRemoteJobContext(IRemoteJobContext context);
}
