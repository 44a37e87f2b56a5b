package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;

/**
 * Command subsystem that can reach the matching object subsystem.
 */
public interface IQSYSCommandSubSystem
{
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
	public abstract IQSYSObjectSubSystem getQSYSObjectSubSystem();
}
