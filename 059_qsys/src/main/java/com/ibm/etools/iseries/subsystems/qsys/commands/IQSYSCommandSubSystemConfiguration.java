package com.ibm.etools.iseries.subsystems.qsys.commands;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;

/**
 * Configuration type for the QSYS command subsystem.
 */
public interface IQSYSCommandSubSystemConfiguration extends ISubSystemConfiguration 
{
	public final static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
}
