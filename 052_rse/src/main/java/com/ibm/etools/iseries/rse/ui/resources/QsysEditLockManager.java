package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;

/**
 * Finds, for the local copy of a QSYS member that was opened for edit, the member's connection.
 */
public class QsysEditLockManager
{
	/** The connection of the QSYS member the local file was downloaded from; null for any other file. */
	public static IBMiConnection getQsysMemberIBMiConnection(IFile file)
	{
		String subSystemId = new SystemIFileProperties(file).getRemoteFileSubSystem();
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		if (subSystemId == null || registry == null)
			return null;
		ISubSystem subSystem = registry.getSubSystem(subSystemId);
		return subSystem instanceof QSYSObjectSubSystem ? IBMiConnection.getConnection(subSystem.getHost()) : null;
	}
}
