package com.ibm.etools.rft.api;

/**
 * A file or directory on the far side of a connection, as listed by
 * {@link IConnection#listDirectory(String, boolean)} or {@link IConnection#getRemoteFile(String)}:
 * its path there, whether it is a directory, its size and its time of last change (milliseconds since
 * the epoch, as {@link java.io.File#lastModified()}).
 */
public class RemoteFile {

	private final String path;

	private final boolean directory;

	private final long size;

	private final long lastModified;

	public RemoteFile(String path, boolean isDirectory, long size, long lastModified) {
		this.path = path;
		this.directory = isDirectory;
		this.size = size;
		this.lastModified = lastModified;
	}

	/**
	 * @return the full path on the remote side
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return the last segment of the path (after the last '/' or '\')
	 */
	public String getFilename() {
		if (path == null) {
			return null;
		}
		String p = path;
		while (p.length() > 1 && (p.endsWith("/") || p.endsWith("\\"))) { //$NON-NLS-1$ //$NON-NLS-2$
			p = p.substring(0, p.length() - 1);
		}
		int cut = Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\'));
		return cut < 0 ? p : p.substring(cut + 1);
	}

	public boolean isDirectory() {
		return directory;
	}

	public long getSize() {
		return size;
	}

	public long getLastModified() {
		return lastModified;
	}

	@Override
	public String toString() {
		return path + (directory ? " (directory)" : " (" + size + " bytes)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
