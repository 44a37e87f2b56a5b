package com.ibm.etools.iseries.subsystems.ifs.files;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;

/**
 * The configuration of the IBM i IFS files subsystem (subsystem configuration id
 * "ibmi.files"). Its subsystem class, IFSFileServiceSubSystem, is not in the build (it rests on
 * the IFS subsystem classes IFSRemoteFile, IFSCacheHandler and IFSCmdSubSystem, which no part
 * holds), so no subsystem is created for a connection.
 */
public class IFSFileSubSystemConfiguration extends SubSystemConfiguration
{
	public static final String ID = "ibmi.files"; //$NON-NLS-1$

	public IFSFileSubSystemConfiguration()
	{
		super();
		setId(ID);
	}

	public ISubSystem createSubSystemInternal(IHost conn)
	{
		return null;
	}
}
