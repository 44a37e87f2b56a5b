/*
 * Container that looks up source files in a remote archive on one host connection. The base class
 * holds the connection, path and case flag, and calls back here for the search string and the
 * container type. Only the final name segment of a requested file is used in the search.
 */
package com.ibm.etools.systems.launch.sourceLookup;

import org.eclipse.rse.services.clientserver.SystemSearchString;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import org.eclipse.rse.core.model.IHost;

import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;

/**
 * Concrete Archive source container for a specified Remote target.
 */
public class RemoteArchiveSourceContainer extends AbstractRemoteSourceContainer
		implements IUniversalLaunchConstants {

	public static final String TYPE_ID = "com.ibm.etools.systems.launch.sourceLookup.RemoteArchiveSourceContainer"; //$NON-NLS-1$

	public RemoteArchiveSourceContainer(IHost connection, IPath hostPath, boolean caseSensitive) {
		super(connection, hostPath, caseSensitive);
	}

	public RemoteArchiveSourceContainer(IHost connection, IPath hostPath, boolean caseSensitive, boolean searchSubfolders) {
		super(connection, hostPath, caseSensitive, searchSubfolders);
	}

	/**
	 * Build a search string for the file name part of logName.
	 */
	protected SystemSearchString getSystemSearchString(String logName) {

		String property = ""; //$NON-NLS-1$

		// parse out the file name
		int ifile = logName.lastIndexOf("/"); //$NON-NLS-1$
		// If there is no forward slash, the backslash is tried. For example, "src/pkg/Foo.java"
		// and "C:\src\Foo.java" both give "Foo.java". A forward slash wins when both kinds of
		// separator occur, so "a/b\c" gives "b\c".
		if (ifile < 0) {
			ifile = logName.lastIndexOf("\\"); //$NON-NLS-1$
		}
		String filename;
		if (ifile < 0) {
			filename = logName;
		} else {
			filename = logName.substring(ifile + 1);
		}

		// This search matches only the bare file name, with the container's case setting. It
		// differs from RemoteFolderSourceContainer's search only in the sixth flag, which is true
		// here.
		return new SystemSearchString(property,
				getCaseSensitive(),
				false,
				filename,
				false,
				true, true);
	}

	public ISourceContainerType getType() {
		return getSourceContainerType(TYPE_ID);
	}

}
