package com.ibm.etools.iseries.subsystems.qsys.jobs;

/**
 * Ties an operation to the job subsystem it runs against.
 */
public interface IRemoteJobContext 
{
	public static String copyright = "\u00a9 Copyright Example Corp 2008."; //$NON-NLS-1$
	/**
	 * Returns the job subsystem to which this context is connected.
	 * 
	 * @return job subsystem
	 */
	public QSYSJobSubSystem getJobSubsystem();
}
