package com.ibm.etools.systems.subsystems;

/**
 * A file or folder of a remote system, as its file subsystem sees it.
 */
public interface IRemoteFile {

	public String getName();

	public String getAbsolutePath();

	public boolean exists();

	public boolean isDirectory();

	public boolean canWrite();

	/** The file subsystem this file belongs to. */
	public IRemoteFileSubSystem getParentRemoteFileSubSystem();
}
