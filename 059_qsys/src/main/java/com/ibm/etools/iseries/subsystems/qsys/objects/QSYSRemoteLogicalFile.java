package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.objects.QSYSHostLogicalFile;

/**
 * A LogicalFile of the QSYS object subsystem: the service's host object with the remote context (the
 * object subsystem it was listed through).
 */
public class QSYSRemoteLogicalFile extends QSYSHostLogicalFile implements IRemoteObjectContextProvider, QSYSRemoteDatabaseFile
{
	private IRemoteObjectContext context;

	public IRemoteObjectContext getRemoteObjectContext()
	{
		return context;
	}

	public void setRemoteObjectContext(IRemoteObjectContext context)
	{
		this.context = context;
	}
}
