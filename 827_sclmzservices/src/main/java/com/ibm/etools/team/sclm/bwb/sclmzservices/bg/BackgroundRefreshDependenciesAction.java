/*
 * Handles the refresh-dependencies command for one SCLM member. It logs on to the member's SCLM
 * location and checks the file extension. It makes sure SYSLIBs are stored, fetching them from
 * SCLM when none are, and gathers the locally checked out files of the member's project and
 * project definition. These are uploaded to the host, and the resulting temporary partitioned data
 * sets go to a RefreshDependenciesJob scheduled in the background. The private execute(SclmMember)
 * sets selectedMember, projectName, projDef and tempDatasetResources, which the helpers and
 * doExecute then read, so it must run first.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.actions.GetCopybookAction;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.HostFileTransferOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.SyslibOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SyslibResolver;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class BackgroundRefreshDependenciesAction extends AbstractHandler
implements IzServicesConstants {

	public static final String copyright = "Licensed Materials - Property of Acme Systems " //$NON-NLS-1$
			+ "5724-T07(C) Copyright Acme Systems Ltd. 2009 " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd."; //$NON-NLS-1$

	/**
	 * The required delegate for SCLM resources.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);

	/**
	 * Temporary host data sets returned by the upload, keyed by String and passed to the job; left
	 * as it was when the upload block is skipped.
	 */
	private Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources;

	/**
	 * Set by execute(SclmMember) and read by the scan, lookup and SYSLIB helpers, so those must
	 * not run before it.
	 */
	private SCLMFileDescriptor selectedMember;

	private String projectName;

	private String projDef;

	/**
	 * Last job scheduled by doExecute; stays null until a preparation succeeds, which
	 * waitUntilJobComplete relies on.
	 */
	private RefreshDependenciesJob job;

	/**
	 * Only the first element of the selection is used, and the cast assumes it is an SclmMember;
	 * the boolean from doExecute is dropped and null is always returned.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelectionChecked(event);
		SclmMember member = (SclmMember) ss.getFirstElement();

		doExecute(member);
		return null;
	}

	/**
	 * Runs the preparation and, only when it returns true, creates and schedules the job with the
	 * uploaded data set map; the result tells callers without a command event whether a job now
	 * exists to wait on.
	 */
	public boolean doExecute(SclmMember member) {
		if (execute(member)) {
			job = new RefreshDependenciesJob(
					NLS.getString("com.ibm."
							+ "etools.team.sclm.bwb.sclmzservices.operations."
							+ "RefreshDependenciesOperation.name"), member,
							this.tempDatasetResources);
			job.schedule();
			return true;
		}

		return false;
	}

	/**
	 * Blocks the caller until the most recently scheduled job finishes, returning at once when
	 * none was scheduled; join throws InterruptedException if the waiting thread is interrupted.
	 */
	public void waitUntilJobComplete() throws InterruptedException {
		if (job != null) {
			job.join();
		}
	}

	/**
	 * Uploads the locally checked out dependencies of the member.
	 * 
	 * @param member
	 *            selected SCLM member
	 * @return true if the refresh dependencies job can be scheduled
	 */
	@SuppressWarnings("unchecked")
	private boolean execute(SclmMember member) {
		// The delegate needs the location resolved from the member's project before noLogon can
		// check the connection.
		SclmProject project = SclmResourceManager.getProjectFor(member);
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(project.getLocation()));
		if (delegate.noLogon()) {
			return false;
		}

		selectedMember = new SCLMFileDescriptor(member);

		// An unusable extension ends the preparation with false, so no job is scheduled.
		if (!ExtensionCheck.isUsableExtension(selectedMember,
				SCLMTeamPlugin.getActiveWorkbenchShell(), NLS
						.getString("RefreshDependenciesAction.RefreshDependenciesError"))) { //$NON-NLS-1$
			return false;
		}

		this.projectName = selectedMember.getProjectName();
		this.projDef = selectedMember.getProjDef();

		// The upload runs only for a non-empty location; otherwise the method still returns true
		// and doExecute schedules the job with the current tempDatasetResources.
		if (this.delegate.getLocation() != null && (SCLMCoreActions.isNonEmptyString(this.delegate.getLocation().toString()))) {
			GetCopybookAction.SyslibMemento syslibMemento = new GetCopybookAction.SyslibMemento(
					this.delegate.getLocation().toString(), this.projectName,
					this.projDef, member.getType().getName(),
					member.getShortName());
			// Drops any failure GetCopybookAction recorded for this location, project, definition,
			// type and member, so that record does not carry into this refresh.
			if (GetCopybookAction.isFailedLocation(syslibMemento)) {
				GetCopybookAction.removeFailedLocation(syslibMemento);
			}

			// Populate list of datasets to be uploaded
			Vector<String> knownDependencies = null;

			//Get SYSLIBS (real names) for the member
			IRemoteSyslibObject syslibObject = SyslibResolver
					.getRemoteSyslib(selectedMember);

			// If Syslibs have not yet been fetched, fetch for current member
			if (syslibObject.getRemoteSyslib().length == 0) {
				// An empty SYSLIB array means none are stored for this member yet; a failed fetch
				// returns null, which the next check turns into false.
				syslibObject = fetchSyslibsFromSCLM(syslibObject);
			}
			if (syslibObject == null) {
				return false;
			}

			// If null, check if this needs to be scanning CheckedOut folder
			if (knownDependencies == null) {
				// The dependency list here always comes from scanning the CheckedOut folder.
				knownDependencies = getDependeciesFromCheckedOutFiles();
			}

			ArrayList datasetList = new ArrayList();
			ArrayList<IFile> localFiles = new ArrayList<IFile>();

			// Each entry has the form DSN(MEMBER); localFiles is kept index-aligned with
			// datasetList, and an entry is null when no local file matches.
			for (String realDataSetWithMember : knownDependencies) {
				datasetList.add(realDataSetWithMember);
				localFiles.add(getCheckedOutFile(this.delegate.getLocation(),
						projectName, projDef, realDataSetWithMember));
			}

			HostFileTransferData xferdata = new HostFileTransferData(
					datasetList, this.delegate.getLocation(), project, false);
			xferdata.setLocalFileCopies(localFiles
					.toArray(new IFile[localFiles.size()]));
			HostFileTransferOperation uploadOperation = null;

			// With bidi enabled the member is also given to the operation, through the other
			// constructor.
			if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
				uploadOperation = new HostFileTransferOperation(xferdata,
						member);
			}
			else {
				uploadOperation = new HostFileTransferOperation(xferdata);
			}

			// The upload runs through executeOperation; on failure an error dialog is shown and
			// false keeps the job from being scheduled.
			if (!SCLMUIAction.executeOperation(uploadOperation, false, false)) {
				MessageDialog.openError(SCLMCoreActions.getShell(), NLS
						.getString("RefreshDependenciesAction.Error"), //$NON-NLS-1$
						NLS
								.getString("RefreshDependenciesAction.UploadError")); //$NON-NLS-1$
				return false;
			}
			tempDatasetResources = uploadOperation.getZDSResources();
		}
		// Early returns above skip this end trace.
		delegate.putEndTraceMessage();
		return true;
	}

	/**
	 * Scans the CheckedOut folder in the SCLM Metadata project to find locally
	 * checked out files of the selected member's project and project
	 * definition.
	 * 
	 * @return a Vector of the real data set names with member, e.g.
	 *         DSN(MEMBER), of the locally checked out files.
	 */
	private Vector getDependeciesFromCheckedOutFiles() {
		// First find files in checked out folders
		IFolder checkoutFolder = SCLMTeamPlugin.getConfigProject().getFolder(
				"CheckedOut"); //$NON-NLS-1$
		Vector<String> checkouts = new Vector<String>();

		String projectName = selectedMember.getProjectName();
		String projectDefName = selectedMember.getProjDef();
		try {
			// Level 1: Project
			IResource[] projects = checkoutFolder.members();
			// Walks CheckedOut/project/projdef/group/type/file, matching only the first two levels
			// by name and taking every group and type beneath them; non-folder entries at any
			// level are skipped.
			for (IResource project : projects) {
				if (project instanceof IFolder)
					if (project.getName().equals(projectName)) {
						// Level 2: Project Definition
						IResource[] projdefs = ((IFolder) project).members();
						for (IResource projdef : projdefs) {
							if (projdef instanceof IFolder)
								if (projdef.getName().equals(projectDefName)) {
									// Level 3: Group
									IResource[] groups = ((IFolder) projdef)
											.members();
									for (IResource group : groups) {
										if (group instanceof IFolder) {
											// Level 4: Type
											IResource[] types = ((IFolder) group)
													.members();
											for (IResource type : types) {
												if (type instanceof IFolder) {
													// Level 5: Members
													IResource[] members = ((IFolder) type)
															.members();
													for (IResource member : members) {
														// The real data set name comes from the project,
														// definition, group and type folder names.
														if (member instanceof IFile) {
															// Add the file to the checked out list
															String realname = DSNameResolver
																	.getRealDSName(
																			this.delegate
																					.getLocation(),
																			project
																					.getName(),
																			projdef
																					.getName(),
																			group
																					.getName(),
																			type
																					.getName());
															String membername = member
																	.getName();
															// The member name is the file name up to its first
															// dot, so PROG1.cbl under the data set gives
															// DSN(PROG1); names that end up empty or longer than
															// 8 characters are left out.
															int dotIndex = membername
																	.indexOf('.');
															if (dotIndex > -1) {
																membername = membername
																		.substring(
																				0,
																				dotIndex);
															}
															if (membername
																	.length() > 0
																	&& membername
																			.length() <= 8) {
																realname += "("
																		+ membername
																		+ ")";
																checkouts
																		.add(realname);
															}

														}
													}
												}
											}
										}
									}
								}
						}
					}
			}
		} catch (CoreException e) {
			// A CoreException ends the scan, but entries collected before it are still returned.
			e.printStackTrace();
		}
		return checkouts;
	}

	/**
	 * Fetches the SYSLIBs of the selected member from SCLM and saves them.
	 * 
	 * @param syslibObject
	 * @return the saved SYSLIB object, or null if the fetch failed
	 */
	private IRemoteSyslibObject fetchSyslibsFromSCLM(
			IRemoteSyslibObject syslibObject) {
		// On success the SYSLIBs are saved through SyslibResolver and read back, so the returned
		// object is the stored one, not the parameter.
		SyslibOperation operation = new SyslibOperation(delegate.getLocation(),
				selectedMember);
		if (!SCLMUIAction.executeOperation(operation, false, false)) {
			MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
					NLS.getString("RefreshDependenciesAction.Error"), //$NON-NLS-1$
					NLS.getString(
							"RefreshDependenciesAction.SyslibRetrieveError", //$NON-NLS-1$
							selectedMember.getMemberName()));
			return null;
		}
		SyslibResolver.saveRemoteSyslib(selectedMember, operation.getSyslibs());
		syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
		return syslibObject;
	}

	/**
	 * Using the supplied list of file names, find those that are locked in
	 * the selected member's project and project definition.
	 * 
	 * @param requiredFiles
	 *            list of file names to search for
	 * @return list of locked files
	 */
	private Vector<String> findLockedFiles(
			Vector<String> requiredFiles) {
		// Keeps the input order, adding each name the cache reports as locked for the member's
		// location, project and definition.
		Vector<String> lockedFiles = new Vector<String>();
		String projectName = selectedMember.getProjectName();
		String projDef = selectedMember.getProjDef();

		ISCLMLocation location = selectedMember.getLocation();

		for (String reqFile : requiredFiles) {
			if (SCLMCacheManager.isLocked(location, projectName, projDef,
					reqFile)) {
				// if this file is locked, add to the list
				lockedFiles.add(reqFile);
			}
		}

		return lockedFiles;
	}
	
	private static IFile getCheckedOutFile(ISCLMLocation location, String projectName,
			String projDef, String realDataSetWithMember) {
		// Expects DSN(MEMBER); without parentheses indexOf returns -1 and substring throws.
		String realDataSetName = realDataSetWithMember.substring(0,
				realDataSetWithMember.indexOf("("));

		String memberName = realDataSetWithMember.substring(realDataSetWithMember.indexOf("(")+1);
		memberName = memberName.substring(0, memberName.indexOf(")"));
		
		// Folder path under the config project: an SCLM name of PROJ.DEV1.COBOL drops its first
		// qualifier and gives CheckedOut/project/projdef/DEV1/COBOL.
		String tmpFileName = "CheckedOut/" + projectName + '/'
				+ projDef + '/';
		String sclmDSN = DSNameResolver.getSCLMName(location,
				projectName, projDef, realDataSetName);

		// An empty SCLM name means the data set could not be mapped, so no local file is looked
		// up.
		if (!SCLMCoreActions.isEmptyString(sclmDSN)) {
			// drop the first qualifier, the remaining qualifiers form the folder path
			int locofSep = sclmDSN.indexOf(".");
			tmpFileName += sclmDSN.substring(locofSep + 1).replace('.',
					'/');
		} else {
			return null;
		}

		IFolder tmpFolder = SCLMTeamPlugin.getConfigProject().getFolder(
				tmpFileName);
		try {
			
			if (tmpFolder.exists()) {
				IResource[] files = tmpFolder.members();
				for (IResource f : files) {
					if (f instanceof IFile) {
						// Compares only the part before the first dot, so PROG1.cbl matches member
						// PROG1; the first match in members() order wins.
						String baseName = f.getName().split("\\.")[0]; 
						if (baseName.equals(memberName)) {
							return (IFile) f;
						}
					}
				}
			}
		} catch (CoreException e) {
			// A CoreException falls through to the null return, the same result as no match.
			e.printStackTrace();
		}
		return null;
	}

}
