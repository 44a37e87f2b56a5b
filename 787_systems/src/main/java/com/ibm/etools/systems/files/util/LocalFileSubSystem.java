/*
 * Serves the Local connection's files straight from java.io.File. Each IRemoteFile is a LocalFile
 * wrapper that points back to this subsystem, and download and upload become plain file copies.
 * Both directions go through copy(File, File), which opens the source and hands it to
 * copy(InputStream, File). IOException is turned into SystemMessageException, so callers see one
 * kind of failure.
 */
package com.ibm.etools.systems.files.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;

/**
 * The files of the Local connection: this machine's file system.
 */
public class LocalFileSubSystem implements IRemoteFileSubSystem {

	public IRemoteFile getRemoteFileObject(String absolutePathName) {
		return new LocalFile(new File(absolutePathName));
	}

	public IRemoteFile getRemoteFileObject(IRemoteFile parentFolder, String relativeName) {
		return new LocalFile(new File(parentFolder.getAbsolutePath(), relativeName));
	}

	public IRemoteFile createFolders(IRemoteFile folder) throws SystemMessageException {
		File file = new File(folder.getAbsolutePath());
		// isDirectory is checked first, so an existing folder succeeds; otherwise a false result
		// from mkdirs means the folders could not be made, for example when a plain file already
		// has that path.
		if (!file.isDirectory() && !file.mkdirs())
			throw new SystemMessageException("The folder " + file + " could not be created.", null); //$NON-NLS-1$ //$NON-NLS-2$
		return folder;
	}

	public void download(IRemoteFile file, File localFile) throws SystemMessageException {
		copy(new File(file.getAbsolutePath()), localFile);
	}

	public void upload(File localFile, IRemoteFile file) throws SystemMessageException {
		copy(localFile, new File(file.getAbsolutePath()));
	}

	static void copy(File from, File to) throws SystemMessageException {
		try {
			InputStream in = new FileInputStream(from);
			try {
				copy(in, to);
			} finally {
				// Closing in finally releases the source even when writing the target fails.
				in.close();
			}
		} catch (IOException e) {
			throw new SystemMessageException(e.getMessage(), e);
		}
	}

	/** Copies a stream into a file, making the file's folder if needed. */
	static void copy(InputStream in, File to) throws IOException {
		if (to.getParentFile() != null)
			to.getParentFile().mkdirs();
		// FileOutputStream replaces any existing contents of the target.
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buffer = new byte[8192];
			int n;
			// The loop stops at the end of the stream, where read answers -1.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		} finally {
			out.close();
		}
	}

	private class LocalFile implements IRemoteFile {
		private final File file;

		LocalFile(File file) {
			this.file = file;
		}

		public String getName() {
			return file.getName();
		}

		public String getAbsolutePath() {
			return file.getAbsolutePath();
		}

		public boolean exists() {
			return file.exists();
		}

		public boolean isDirectory() {
			return file.isDirectory();
		}

		public boolean canWrite() {
			return file.canWrite();
		}

		public IRemoteFileSubSystem getParentRemoteFileSubSystem() {
			// Every wrapper answers the subsystem that made it, so callers reach download and
			// upload through the file itself.
			return LocalFileSubSystem.this;
		}
	}
}
