package com.ibm.etools.iseries.subsystems.qsys.objects;

/** Where a remote object came from: the QSYS object subsystem that listed it. */
public interface IRemoteObjectContext
{
	public QSYSObjectSubSystem getObjectSubsystem();
}
