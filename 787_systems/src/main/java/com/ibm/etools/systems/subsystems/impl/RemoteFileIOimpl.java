package com.ibm.etools.systems.subsystems.impl;

import java.io.File;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * A java.io.File view of a remote file: its path, and what the remote file says of itself.
 */
public class RemoteFileIOimpl extends File {

	private static final long serialVersionUID = 1L;
	private final transient IRemoteFile remote;

	public RemoteFileIOimpl(IRemoteFile remote) {
		super(remote.getAbsolutePath());
		this.remote = remote;
	}

	public boolean exists() {
		return remote.exists();
	}

	public boolean isDirectory() {
		return remote.isDirectory();
	}

	public boolean isFile() {
		return remote.exists() && !remote.isDirectory();
	}

	public boolean canWrite() {
		return remote.canWrite();
	}
}
