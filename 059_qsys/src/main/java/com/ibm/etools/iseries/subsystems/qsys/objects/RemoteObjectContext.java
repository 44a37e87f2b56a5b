package com.ibm.etools.iseries.subsystems.qsys.objects;

/** The remote context of the objects an object subsystem lists. */
public class RemoteObjectContext implements IRemoteObjectContext
{
	private final QSYSObjectSubSystem subsystem;

	public RemoteObjectContext(QSYSObjectSubSystem subsystem)
	{
		this.subsystem = subsystem;
	}

	public QSYSObjectSubSystem getObjectSubsystem()
	{
		return subsystem;
	}
}
