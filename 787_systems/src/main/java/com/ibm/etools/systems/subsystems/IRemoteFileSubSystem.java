package com.ibm.etools.systems.subsystems;

import java.io.File;

import com.ibm.etools.systems.core.messages.SystemMessageException;

/**
 * The files of a remote system: files by path, folders made, files copied to and from this
 * machine.
 */
public interface IRemoteFileSubSystem {

	/** The file or folder of the given absolute path (which need not exist). */
	public IRemoteFile getRemoteFileObject(String absolutePathName) throws SystemMessageException;

	/** The file or folder of the given name in a folder. */
	public IRemoteFile getRemoteFileObject(IRemoteFile parentFolder, String relativeName) throws SystemMessageException;

	/** Makes the folder and the folders above it that are missing. */
	public IRemoteFile createFolders(IRemoteFile folder) throws SystemMessageException;

	/** Copies a remote file to a file of this machine. */
	public void download(IRemoteFile file, File localFile) throws SystemMessageException;

	/** Copies a file of this machine to a remote file. */
	public void upload(File localFile, IRemoteFile file) throws SystemMessageException;

	/** Makes the file, empty (an empty file of this machine copied to it); the file made. */
	public default IRemoteFile createFile(IRemoteFile file) throws SystemMessageException {
		try {
			File empty = File.createTempFile("empty", null); //$NON-NLS-1$
			try {
				upload(empty, file);
			} finally {
				empty.delete();
			}
		} catch (java.io.IOException e) {
			throw new SystemMessageException(e.getMessage(), e);
		}
		return getRemoteFileObject(file.getAbsolutePath());
	}
}
