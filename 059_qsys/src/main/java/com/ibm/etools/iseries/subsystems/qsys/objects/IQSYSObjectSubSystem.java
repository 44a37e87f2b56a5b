package com.ibm.etools.iseries.subsystems.qsys.objects;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The QSYS object subsystem of a connection (libraries, objects, members), as the command
 * subsystem finds it among the connection's subsystems.
 */
public interface IQSYSObjectSubSystem extends ISubSystem
{
	/** The filter pools the subsystem references. */
	public org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager getSystemFilterPoolReferenceManager();

	/** The command subsystem of the same connection. */
	public com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem getQSYSCommandSubSystem();
}
