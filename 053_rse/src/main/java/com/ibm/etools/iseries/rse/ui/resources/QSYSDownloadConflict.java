/*
 * Carries a conflict between a local file and a host member, for the catcher to act on. It holds
 * the member's modification timestamp and a newer-side flag, both stored exactly as the thrower
 * gave them.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

/** Thrown when a member's local copy and the member on the host were both changed since the last download. */
public class QSYSDownloadConflict extends Exception
{
	private static final long serialVersionUID = 1L;
	private final IFile localFile;
	private final IQSYSMember remoteMember;
	private final long remoteModifiedStamp;
	private final boolean remoteNewer;

	public QSYSDownloadConflict(IFile localFile, IQSYSMember remoteMember, long remoteModifiedStamp, boolean remoteNewer)
	{
		// The exception message is the member's absolute name, or null when no member is given.
		super(remoteMember == null ? null : remoteMember.getAbsoluteName());
		this.localFile = localFile;
		this.remoteMember = remoteMember;
		this.remoteModifiedStamp = remoteModifiedStamp;
		this.remoteNewer = remoteNewer;
	}

	public IFile getLocalFile() { return localFile; }

	public IQSYSMember getRemoteMember() { return remoteMember; }

	public long getRemoteModifiedTimestamp() { return remoteModifiedStamp; }

	/**
	 * Returns the flag as passed to the constructor; nothing here compares timestamps.
	 */
	public boolean isRemoteNewer() { return remoteNewer; }
}
