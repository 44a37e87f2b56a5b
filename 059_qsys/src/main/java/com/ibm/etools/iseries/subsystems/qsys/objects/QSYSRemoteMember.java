package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * A member (source or data) of the QSYS object subsystem, with the remote context it was listed
 * through; adapts through the platform's adapter manager (to its Remote Systems view adapter).
 */
public interface QSYSRemoteMember extends IQSYSMember, IRemoteObjectContextProvider, IAdaptable
{
	default <T> T getAdapter(Class<T> adapter)
	{
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/** The connection of the object subsystem the member was listed through. */
	default IBMiConnection getConnection()
	{
		return IBMiConnection.getConnection(getRemoteObjectContext().getObjectSubsystem().getHost());
	}
}
