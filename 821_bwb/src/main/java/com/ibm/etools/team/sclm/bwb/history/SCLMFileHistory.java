/*
 * Gives the team history framework the revisions of a workspace resource or an SCLM member.
 * refresh fetches the version list through a HistoryFetcher and wraps each entry in an
 * SCLMFileRevision; until refresh has run, getFileRevisions returns null.
 */
package com.ibm.etools.team.sclm.bwb.history;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.core.history.provider.FileHistory;

public class SCLMFileHistory extends FileHistory {
	
	public final static String copyright = "Licensed Materials - Property of IBM "
		+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	protected IResource localResource;
	/**
	 * Each constructor sets only one of localResource and member; the other stays null.
	 */
	protected SclmMember member;
	protected IFileRevision[] revisions;
	
	public SCLMFileHistory(IResource resource) {
		localResource = resource;
	}
	
	public SCLMFileHistory(SclmMember member) {
		this.member = member;
	}
	
	public IFileRevision[] getContributors(IFileRevision revision) {
		return null;
	}

	public IFileRevision getFileRevision(String id) {
		return null;
	}

	public IFileRevision[] getFileRevisions() {
		return revisions;
	}

	public IFileRevision[] getTargets(IFileRevision revision) {
		return null;
	}

	/**
	 * The resource path is taken whenever localResource is non-null. A failed fetch yields a
	 * zero-length array rather than null, so after refresh getFileRevisions is never null.
	 */
	public void refresh(IProgressMonitor monitor) {
		
		HistoryFetcher fetcher = new HistoryFetcher();
		if (localResource != null) {
			fetcher.fetchHistory(localResource);
		} else {
			fetcher.fetchHistory(member);
		}
		VersionInformation[] versions = fetcher.getVersionInfo();

		// Revisions keep the fetcher's order.
		revisions = new SCLMFileRevision[versions.length];
		if (localResource != null) {
			for (int i = 0; i < versions.length; i++) {
				revisions[i] = new SCLMFileRevision(localResource, versions[i]);
			}
		} else {
			for (int i = 0; i < versions.length; i++) {
				revisions[i] = new SCLMFileRevision(member, versions[i]);
			}
		}

	}
}
