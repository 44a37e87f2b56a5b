package com.ibm.etools.iseries.subsystems.ifs.files;

import com.ibm.etools.iseries.services.ifs.files.IFSHostFile;

import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.IHostFilePermissions;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

/**
 * A remote file of the IBM i IFS files subsystem, over the IFS file service's host file. Besides
 * files and directories the IFS holds other objects (such as QSYS objects seen through
 * /QSYS.LIB), which are neither: isFile answers what the host file says.
 */
public class IFSRemoteFile extends RemoteFile
{
	private final IRemoteFileSubSystem subSystem;
	private final IFSHostFile hostFile;

	public IFSRemoteFile(IRemoteFileSubSystem subSystem, IRemoteFile parent, IFSHostFile hostFile)
	{
		this.subSystem = subSystem;
		this.hostFile = hostFile;
		setParentRemoteFile(parent);
	}

	public String getName()
	{
		return hostFile.getName();
	}

	public String getAbsolutePath()
	{
		return hostFile.getAbsolutePath();
	}

	public boolean exists()
	{
		return hostFile.exists();
	}

	public boolean isDirectory()
	{
		return hostFile.isDirectory();
	}

	public boolean isFile()
	{
		return hostFile.isFile();
	}

	public boolean canRead()
	{
		return hostFile.canRead();
	}

	public boolean canWrite()
	{
		return hostFile.canWrite();
	}

	public boolean isRoot()
	{
		return hostFile.isRoot();
	}

	public IRemoteFileSubSystem getParentRemoteFileSubSystem()
	{
		return subSystem;
	}

	public IHostFilePermissions getPermissions()
	{
		return null;
	}

	/** The host file, seen through RSE's host file interface (name, path, root). */
	public IHostFile getHostFile()
	{
		return new IHostFile() {
			public String getName() { return hostFile.getName(); }
			public String getAbsolutePath() { return hostFile.getAbsolutePath(); }
			public boolean isRoot() { return hostFile.isRoot(); }
		};
	}
}
