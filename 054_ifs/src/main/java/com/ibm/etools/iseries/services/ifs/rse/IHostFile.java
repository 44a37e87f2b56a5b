package com.ibm.etools.iseries.services.ifs.rse;

/**
 * A file or folder on a remote system, as the file services return it.
 */
public interface IHostFile
{
	public String getName();

	public String getParentPath();

	public String getAbsolutePath();

	public boolean isHidden();

	public boolean isDirectory();

	public boolean isRoot();

	public boolean isFile();

	public boolean isArchive();

	public boolean exists();

	public long getSize();

	public long getModifiedDate();

	public void renameTo(String newAbsolutePath);

	public boolean canRead();

	public boolean canWrite();
}
