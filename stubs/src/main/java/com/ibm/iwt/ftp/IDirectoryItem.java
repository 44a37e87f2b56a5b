// Stand-in for the maker's old web tooling FTP client (com.ibm.iwt.ftp), which no registry serves: one
// entry of a server directory listing.
package com.ibm.iwt.ftp;

import java.util.Date;

public interface IDirectoryItem {
	String getName();

	boolean isDirectory();

	long getSize();

	/** The last modification time the server lists, or null when it gives none that can be read. */
	Date getTimestamp();
}
