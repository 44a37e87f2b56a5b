package com.ibm.etools.iseries.subsystems.qsys.jobs;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;

/**
 * Marker type for the job subsystem configuration; it adds no members.
 */
public interface IQSYSJobSubSystemConfiguration extends ISubSystemConfiguration
{
	public static String copyright = "\u00a9 Copyright Example Corp 2008."; //$NON-NLS-1$
}
