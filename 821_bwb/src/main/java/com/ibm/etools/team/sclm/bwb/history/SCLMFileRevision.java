/*
 * Represents one SCLM version of a workspace file or SCLM member for the team history framework.
 * Its descriptive getters read straight from the stored VersionInformation, while the content is
 * loaded lazily. getFile and getStorage call fetchResource, which runs the inner RevisionFetcher
 * on the display thread to browse that version into a temporary file. The fetcher is kept per
 * revision and records success, so a loaded version is browsed only once, while a failed load is
 * tried again on the next request.
 */
package com.ibm.etools.team.sclm.bwb.history;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.BrowseDifferentVersionOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.DateParser;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.core.history.provider.FileRevision;

public class SCLMFileRevision extends FileRevision {

	public final static String copyright = "Licensed Materials - Property of IBM "
			+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final IResource localResource;
	protected final SclmMember member;
	protected final VersionInformation versionInformation;
	/**
	 * Temporary copy of the version's contents, set only by a successful RevisionFetcher run; null
	 * until then.
	 */
	protected File tmpFile;

	class RevisionFetcher implements Runnable {

		/**
		 * Becomes true only after a browse with return code 0, which stops fetchResource from
		 * running the fetcher again.
		 */
		private boolean loaded = false;

		public void run() {

			SCLMCoreActions actions = new SCLMCoreActions(localResource);

			// With no local file, the SCLM location is taken from the member's project.
			if (localResource == null) {
				SclmProject proj = SclmResourceManager.getProjectFor(member);
				actions.setLocation(SCLMTeamPlugin.getConnectionPlugin()
						.getSCLMLocation(proj.getLocation()));
			}

			if (actions.noLogon()) {
				return;
			}

			// The user name of the connection for this location, upper-cased, is passed to the
			// browse operation.
			String userName = SCLMTeamPlugin.getConnectionPlugin()
					.getConnections().getUserName(actions.getLocation())
					.toUpperCase();
			BrowseDifferentVersionOperation versionBrowseOperation;

			if (localResource != null) {
				versionBrowseOperation = new BrowseDifferentVersionOperation(
						versionInformation, (IFile) localResource, userName);
			} else {
				versionBrowseOperation = new BrowseDifferentVersionOperation(
						versionInformation, member, userName);
			}

			// An operation that does not run successfully and a nonzero return code both return
			// early, with loaded still false and tmpFile unchanged.
			if (SCLMUIAction.executeOperation(versionBrowseOperation, false,
					false)) {
				// check the return codes
				if (versionBrowseOperation.getRC() != 0) {
					return;
				}
			} else {
				return;
			}

			tmpFile = versionBrowseOperation.getTmpFile();
			loaded = true;
		}

		public boolean isLoaded() {
			return loaded;
		}
	}

	protected final RevisionFetcher fetcher = new RevisionFetcher();

	public SCLMFileRevision(IResource localFile, VersionInformation versionInfo) {
		this.localResource = localFile;
		this.versionInformation = versionInfo;
		this.member = null;
	}

	public SCLMFileRevision(SclmMember member, VersionInformation versionInfo) {
		this.localResource = null;
		this.versionInformation = versionInfo;
		this.member = member;
	}

	/**
	 * Runs the fetcher synchronously on the display thread, so tmpFile is settled when this
	 * returns; nothing happens once a load has succeeded.
	 */
	public void fetchResource() {
		if (!fetcher.isLoaded()) {
			Display.getDefault().syncExec(fetcher);
		}
	}

	public String getName() {
		if (this.localResource != null) {
			return localResource.getName();
		}
		// Member-based revisions use the member's short name.
		return member.getShortName();
	}

	public String getGroup() {
		return versionInformation.getGroup();
	}

	public String getUserName() {
		return versionInformation.getUserName();
	}

	public String getChangeCodeDetails() {
		return versionInformation.toString();
	}

	public String getVersionID() {
		return versionInformation.getVersionID();
	}

	public String getPrintableString() {
		return versionInformation.toPrintableString();
	}

	public IResource getLocalResource() {
		return localResource;
	}

	public SclmMember getMember() {
		return member;
	}

	public VersionInformation getVersionInformation() {
		return versionInformation;
	}

	/**
	 * Converts the change date and time of the version to a timestamp.
	 * 
	 * @return the change time in milliseconds
	 */
	public long getVersionTimestamp() {
		// The change date gets a "20" prefix before DateParser combines it with the change time;
		// getTimestamp reports this value.
		String date = versionInformation.getChangeDate();
		// the stored date has a two-digit year
		date = "20" + date;
		Date theDate = DateParser.getDate(date, versionInformation
				.getChangeTime());
		return theDate.getTime();
	}

	/**
	 * Converts the audit date and time of the version to a timestamp.
	 * 
	 * @return the audit time in milliseconds
	 */
	public long getAuditTimestamp() {
		// Same conversion as getVersionTimestamp, but from the audit date and time.
		String date = versionInformation.getAuditDate();
		// the stored date has a two-digit year
		date = "20" + date;
		Date theDate = DateParser.getDate(date, versionInformation
				.getAuditTime());
		return theDate.getTime();
	}

	/**
	 * The framework's timestamp is the change time, not the audit time.
	 */
	public long getTimestamp() {
		return getVersionTimestamp();
	}

	/**
	 * Loads the version on first use; returns null while no load has succeeded.
	 */
	public File getFile() {
		fetchResource();
		return tmpFile;
	}

	/**
	 * The returned storage reads tmpFile as it stands after fetchResource and is always read-only;
	 * its getContents gives null when the temporary file cannot be opened.
	 */
	public IStorage getStorage(IProgressMonitor monitor) throws CoreException {
		fetchResource();
		return new IStorage() {

			public InputStream getContents() throws CoreException {
				try {
					return new FileInputStream(tmpFile);
				} catch (FileNotFoundException e) {
					return null;
				}
			}

			public IPath getFullPath() {
				return new Path(tmpFile.getAbsolutePath());
			}

			public String getName() {
				return tmpFile.getName();
			}

			public boolean isReadOnly() {
				return true;
			}

			public Object getAdapter(Class adapter) {
				return null;
			}

		};
	}

	public boolean isPropertyMissing() {
		return false;
	}
	
	public IFileRevision withAllProperties(IProgressMonitor monitor)
			throws CoreException {
		return null;
	}
}
