package com.ibm.etools.iseries.contexts.model;

import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.systems.contexts.model.AbstractRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A remote context whose location is a QSYS library (its absolute name, e.g. "MYLIB").
 */
public class QSYSRemoteContext extends AbstractRemoteContext
{
	public QSYSRemoteContext(IRemoteContextSubSystem subSystem, String connectionName, String name, String path)
	{
		super(subSystem, connectionName, name, path);
	}

	/**
	 * The QSYS object subsystem of the context's connection, which serves the library; null when the
	 * connection is unknown or has none.
	 */
	public ISubSystem getSubSystem()
	{
		IHost host = getHost();
		if (host == null)
			return null;
		ISubSystem[] subSystems = host.getSubSystems();
		if (subSystems == null)
			return null;
		for (int i = 0; i < subSystems.length; i++)
			if (subSystems[i] instanceof IQSYSObjectSubSystem)
				return subSystems[i];
		return null;
	}
}
