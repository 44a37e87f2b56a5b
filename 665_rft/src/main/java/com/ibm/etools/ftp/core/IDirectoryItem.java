package com.ibm.etools.ftp.core;

import java.util.Date;

/**
 * An entry of a remote directory listing: its name (no path), whether it is a directory, its size
 * in bytes and its time of last change (<code>null</code> when the server gives none).
 */
public interface IDirectoryItem {

	String getName();

	boolean isDirectory();

	long getSize();

	Date getTimestamp();
}
