/*
 * Refreshes the SCLM compare view by matching each file of the project against the host's member
 * listing and sorting the files into status lists. run checks project status, logon and file
 * location, then executes a ProjectStsOperation with this action passed in. postProcessing
 * receives that operation, parses its listing, builds the analyser and fills the list fields,
 * which run then reads to update the view. Along the way updateFile and processOneMember write the
 * host's group, type, language, member, long name, status and access key into the files'
 * persistent properties. Host members left over after matching are reported as not in the IDE.
 */
package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.CheckFileLocationOperation;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.pages.SelectionPage;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.AccessKeyHandler;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectStructure;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SCLMProjectAnalyser;
import com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

public class SCLMSynchroniseRefreshAction extends SCLMSynchViewAction implements IViewActionDelegate {

	public final static String copyright = "Licensed Materials - Property of Sample Vendor 5724-T07(C) Copyright Sample Vendor 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * Created in postProcessing for the project being refreshed. run reads it only after the
	 * status operation returns, so it is null until postProcessing has run.
	 */
	private SCLMProjectAnalyser analyser;
	/**
	 * Filled in postProcessing with one SclmMember for each member the parser still enumerates
	 * after local files were matched. It is passed to the view as the not-in-IDE list.
	 */
	private ArrayList<SclmMember> notInIDEFiles;
	/**
	 * These lists are replaced with new empty lists on every postProcessing call, so each refresh
	 * starts empty. wasInSCLMFiles and neverInSCLMFiles hold files with no matching member, split
	 * by whether the file still stores a member name.
	 */
	private ArrayList synchronizedFiles;
	private ArrayList conflictFiles;
	private ArrayList outdatedFiles;
	private ArrayList checkedOutFiles;
	private ArrayList potentialConflictFiles;
	private ArrayList notMyLockFiles;
	private ArrayList wasInSCLMFiles;
	private ArrayList neverInSCLMFiles;
	
	/**
	 * Set from the status operation in run and written onto each matched member by
	 * processOneMember.
	 */
	private String projectName = "";
	/**
	 * Status codes returned by updateFile. postProcessing puts UNKNOWN, DATE_PROBLEM and any
	 * unlisted code into the outdated files, since there is no separate list for them.
	 */
	private final int SYNCHRONIZED = 2;
	private final int OUTDATED = 3;
	private final int CONFLICT = 4;
	private final int UNKNOWN = 5;
	private final int DATE_PROBLEM = 6;
	private final int CHECKED_OUT = 7;
	private final int POTENTIAL_CONFLICT = 8;
	private final int NOT_MY_LOCK = 9;
	private final int NEVER_IN_SCLM = 10;
	private final int WAS_IN_SCLM = 11;

	/*
	 * Called when user clicks on sync action in the SCLM compare view.
	 * This method handles the synchronization operation by collecting
	 * the needed information to find the relationship of local files
	 * to project members on host.  This relationship is stored in
	 * the properties and shown in the SCLM compare view.
	 */
	public void run(IAction action) {
		putBeginTraceMessage();
		
		// Stops before touching the view when the project status check fails, showing an
		// out-of-synch error.
		if (!checkProjectStatus()) {
			MessageDialog.openError(getShell(), NLS.getString("SCLMCompareView.OutOfSynchViewTitle"),
					NLS.getString("SCLMCompareView.OutOfSynchViewMsg"));
			return;
		}
		
		SCLMCompareView compareView = null;
		IWorkbenchPage page = SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		
		try {	

			// showView opens or activates the compare view by its id. Any part that is not an
			// SCLMCompareView ends the action.
			IViewPart viewPart = page.showView("com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView");
			if (viewPart instanceof SCLMCompareView)
				compareView = (SCLMCompareView)viewPart;
			else
				return;
			
			setResource(compareView.getIProject());
			if (getResource() == null) {
				return;
			}
			
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMSynchAction.Failed"), e);
		}
		
		if (noLogon())
			return;
		
		IProject project = (IProject)getResource().getProject();
		
		// The file location check must pass before the listing is requested. A result of 1 means
		// the check failed and 2 means it was cancelled; both end the action with an error dialog.
		CheckFileLocationOperation operation = new CheckFileLocationOperation(project);
		if (!executeOperation(operation, false, false))
			return;
		
		if (operation.operationSuccessful() == 1) { 
			MessageDialog.openError(getShell(), NLS.getString("SCLM.WrongLoc"),
					NLS.getString("LocationCheckFailureMsg"));
			return;
		} else if (operation.operationSuccessful() == 2) {
			MessageDialog.openError(getShell(), NLS.getString("SCLM.WrongLoc"),
					NLS.getString("LocationCheckCancelMsg"));
			return;
		}
		
		// The view's current filter page is reused so the refresh follows the filters shown there.
		// A new page is built only when the view has none.
		SCLMFiltersPage filterPage = compareView.getFilterPage();
		if (filterPage == null) {
			filterPage = new SCLMFiltersPage(project, true);
		}
		setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(getResource()));
		// Passing this action to the operation lets it come back through postProcessing, which
		// classifies the files. The analyser and lists read below are set only by that call.
		ProjectStsOperation psOperation = new ProjectStsOperation(project, filterPage, this, getLocation());
		if (!executeOperation(psOperation, false, false))
			return;
		
		projectName = psOperation.getProjectName();
		
		try {
			// Get all files from SCLM
			ArrayList sclmFiles = analyser.getMyLockedFiles();
			sclmFiles.addAll(analyser.getOtherLockedFiles());
			sclmFiles.addAll(analyser.getSCLMFiles());
			
			// The view title is the project name followed by the formatted current date in
			// parentheses. The not-in-SCLM list first goes through checkNotInSCLMFiles, which may
			// ask the user about files that still carry old SCLM properties.
			compareView.updateView(project, project.getName() + " (" + 
					SCLMTeamPlugin.formatDate() + ")", checkNotInSCLMFiles(neverInSCLMFiles, wasInSCLMFiles),
					notInIDEFiles, synchronizedFiles, conflictFiles, outdatedFiles,
					checkedOutFiles, potentialConflictFiles, notMyLockFiles);
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMSynchAction.Failed"), e);
		}
	}
	
	/*
	 * Go through files that are in the IDE but not in SCLM and find those
	 * that have been in SCLM before.  For those files there is an option
	 * to clear their SCLM properties so they are treated as never having
	 * been in SCLM.
	 */
	private ArrayList checkNotInSCLMFiles(ArrayList neverInSCLM, ArrayList wasInSCLM) {
		
		// With nothing to ask about, the never-in-SCLM list is returned as is and no dialog is
		// shown.
		if (wasInSCLM.size() == 0)
			return neverInSCLM;
		
		TextDialogPage page = new TextDialogPage(
				NLS.getString("SynchronizeAction.wasInSCLMQuestion"),
				formatFileDescriptions(wasInSCLM).toString(), 30, 60, 0, true);
		
		page.hasCancelButton = true;
		SCLMDialog dialog = new SCLMDialog(getShell(), page);
		// OK keeps the files' stored SCLM properties and leaves them out of the returned list.
		// Closing the dialog any other way clears their properties, refreshes their decorations
		// and adds them to the never-in-SCLM list, which is changed in place.
		if (dialog.open() == Window.OK)
			return neverInSCLM;
		
		for (int i = 0; i < wasInSCLM.size(); i++) {
			IFile currentFile = (IFile)wasInSCLM.get(i);
			PrptyMng.removeAllProperties(currentFile);
			PrptyMng.updateDecorator(currentFile);
			neverInSCLM.add(currentFile);
		}
		return neverInSCLM;
	}
	
	private StringBuffer formatFileDescriptions(ArrayList files) {
		// Builds one header line of group, type, member and long-name labels, then a blank line,
		// then one line per file from its stored properties. Group, type and member are padded to
		// 8 characters so the columns line up; for example, group DEV becomes "DEV" followed by
		// five spaces.
		StringBuffer formatted = new StringBuffer(100);
		formatted.append(NLS.getString("SCLM.Group") + " " +
				NLS.getString("SCLM.Type") + " " + NLS.getString("SCLM.Member") + " (" +
				NLS.getString("SCLM.LongName") + ")\n\n");
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile)files.get(i);
			formatted.append(formatString(PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup), 8) + " " +
					formatString(PrptyMng.getPersistentProperty(file, PrptyMng.Qtype), 8) + " " +
					formatString(PrptyMng.getPersistentProperty(file, PrptyMng.Qmember), 8) +
					" (" + PrptyMng.getPersistentProperty(file, PrptyMng.QlongName) + ")\n");
		}
		return formatted;
	}
	
	/**
	 * Pads on the right with spaces up to the given length and never truncates.
	 * formatString("PGM1", 8) gives "PGM1" plus four spaces, while a nine-character string comes
	 * back unchanged.
	 */
	private String formatString(String s, int length) {
		if (s.length() >= length)
			return s;
		
		int count = length - s.length();
		for (int i = 0; i < count; i++)
			s += ' ';
		
		return s;
	}

	/*
	 *  Checks the status of all of the files in a project in order to determine their
	 *  local status with respect to SCLM.  It also determines which files are not
	 *  located in the IDE but does exist in SCLM.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void postProcessing(SCLMOperation operation, IProgressMonitor monitor)
			throws SCLMException, InterruptedException {
		
		ProjectStsOperation prjStsOperation = (ProjectStsOperation)operation;
		// The listing is parsed and its build map entries removed before any lookup, so updateFile
		// sees only member entries.
		MemberInfoParser MIparser = new MemberInfoParser(prjStsOperation.getProjectListing(), true,
				prjStsOperation.getHostMajorVersion());
		MIparser.removeBuildMapInfo();
		
		monitor.subTask(NLS.getString("SCLMRefreshProjectAction.InProgress"));
		
		analyser = new SCLMProjectAnalyser((IProject)getResource(), monitor);
		
		// Process all files in this project
		ArrayList allFiles = new ArrayList<Object>();
		allFiles.addAll(analyser.getNonSCLMFiles());
		allFiles.addAll(analyser.getMyLockedFiles());
		allFiles.addAll(analyser.getOtherLockedFiles());
		allFiles.addAll(analyser.getSCLMFiles());
		
		// The connection's user name is compared with each member's access key to tell this user's
		// locks from others' locks.
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(getLocation());
		
		synchronizedFiles = new ArrayList<Object>();
		conflictFiles = new ArrayList<Object>();
		outdatedFiles = new ArrayList<Object>();
		notInIDEFiles = new ArrayList<SclmMember>();
		checkedOutFiles = new ArrayList<Object>();
		potentialConflictFiles = new ArrayList<Object>();
		notMyLockFiles = new ArrayList<Object>();
		wasInSCLMFiles = new ArrayList<Object>();
		neverInSCLMFiles = new ArrayList<Object>();
		
		for (int i = 0; i < allFiles.size(); i++) {
			IFile currentFile = (IFile)allFiles.get(i);
			// An InterruptedException from updateFile, thrown when a selection prompt is
			// cancelled, leaves postProcessing at once with the lists only partly filled.
			int status = updateFile(currentFile, MIparser, userName, ProjectStructure.getSourceFolders(
					((IProject)getResource()).getProject()));
			if (status == NEVER_IN_SCLM) {
				neverInSCLMFiles.add(currentFile);
			} else if (status == WAS_IN_SCLM) {
				wasInSCLMFiles.add(currentFile);
			} else if (status == SYNCHRONIZED) {
				synchronizedFiles.add(currentFile);
			} else if (status == OUTDATED) {
				outdatedFiles.add(currentFile);
			} else if (status == CONFLICT) {
				conflictFiles.add(currentFile);
			} else if (status == CHECKED_OUT) {
				checkedOutFiles.add(currentFile);
			} else if (status == POTENTIAL_CONFLICT) {
				potentialConflictFiles.add(currentFile);
			} else if (status == NOT_MY_LOCK) {
				notMyLockFiles.add(currentFile);
			} else {
				outdatedFiles.add(currentFile);
			}
		}
		
		// Get all the files that are in SCLM but not in the IDE
		Enumeration groups = MIparser.getAllMembers();
		while (groups.hasMoreElements()) {
			ArrayList members = (ArrayList)groups.nextElement();
			for (int i = 0; i < members.size(); i++) {
				MemberInformation member = (MemberInformation)members.get(i);
				String prjName = member.getProjectName();
				// A member with no project name in the listing falls back to the project name
				// stored on the Eclipse project.
				if (prjName == null || prjName.length() == 0) {
					prjName = PrptyMng.getPersistentProperty(((IProject)getResource()),
							PrptyMng.QprojectName);
				}
				SclmMember mem = SclmResourceManager.findMember(
						prjName, "", member.getGroup(), member.getType(), member.getShortName());
				notInIDEFiles.add(mem);
			}
		}
		
		monitor.done();
	}
	
	private int updateFile(IFile file, MemberInfoParser respData,
			String userName, ArrayList sourceFolderNames) throws InterruptedException {
		ArrayList info = null;
		// Up to four lookups are tried, stopping at the first hit: the path with its source folder
		// name mapped, the same without extension, the raw project-relative path, and the raw path
		// without extension. For example, a raw path ending "PGM1.cbl" is retried as ending
		// "PGM1".
		String fileName = ProjectStructure.getResourceNameWithModifiedSourceFolderName(sourceFolderNames,
				file.getProjectRelativePath().toString());
		info = respData.getMembers(fileName);
		// If that name fails, try again without the file extension
		if ((info == null) && file.getFileExtension() != null) {
			fileName = fileName.substring(0, fileName.lastIndexOf('.'));
			info = respData.getMembers(fileName);
		}
		// If it is still null, assume that the file is one of those without
		// the mapping, and try it that way
		if (info == null) {
			fileName = file.getProjectRelativePath().toString();
			info = respData.getMembers(fileName);
			if (info == null && file.getFileExtension() != null) {
				fileName = fileName.substring(0, fileName.lastIndexOf('.'));
				info = respData.getMembers(fileName);	
			}
		}
		// When no member matches, a file that still stores a member name had been in SCLM before;
		// otherwise it never was.
		if (info == null) {
			String memName = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
			if (memName.length() != 0)
				return WAS_IN_SCLM;
			
			return NEVER_IN_SCLM;
		}
		if (info.size() == 1) {
			MemberInformation member = (MemberInformation)info.get(0);
			return processOneMember(info, member, file, userName);
		} else {
			// An empty result is treated the same as no result.
			if (info.size() == 0) {
				String memName = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
				if (memName.length() != 0)
					return WAS_IN_SCLM;
				
				return NEVER_IN_SCLM;
			}
			// With several candidate members, each is shown as "shortName group type" and the user
			// picks one. The prompt runs through Display.syncExec, which waits for the dialog to
			// close. Cancelling throws InterruptedException and ends the whole refresh.
			String[] selectionContents = new String[info.size()];
			MemberInformation member = null;
			for (int i = 0; i < info.size(); i++) {
				member = (MemberInformation)info.get(i);
				selectionContents[i] = member.getShortName()+" "+member.getGroup()+" "+member.getType();
			}
			SelectionPage sp = new SelectionPage(NLS.getFormattedString(
				"SCLMRefreshProjectAction.SelectionMsg", file.getFullPath().toOSString()),
				selectionContents);
			
			DialogThread dt = new DialogThread(sp);
			Display.getDefault().syncExec(dt);
			if (dt.getResponse() == Window.OK) {
				int option = sp.getSelectionIndex();
				member = (MemberInformation)info.get(option);
				return processOneMember(info,member,file,userName);
			} else
				throw new InterruptedException();
		}
	}
	
	public void init(IViewPart view) {}
	
	/**
	 * Brings the file's stored properties in line with the chosen member and returns its status
	 * code. Group, type, language, member name and long name are each compared ignoring case and
	 * overwritten only when they differ. The decorator is refreshed once at the end, and only if
	 * something was written.
	 */
	private int processOneMember(ArrayList allMembers, MemberInformation member,
			IFile file, String userName) {
		boolean update = false;
		allMembers.remove(member);
		member.setProjectName(projectName);
		String temp = groupChanged(file,member);
		if (temp != null) {
			update = true;
			PrptyMng.setPersistentProperty(file,PrptyMng.Qgroup,temp);
		}
		temp = typeChanged(file,member);
		if (temp != null) {
			update = true;
			PrptyMng.setPersistentProperty(file,PrptyMng.Qtype,temp);
		}
		temp = languageChanged(file,member);
		if (temp != null) {
			update = true;
			PrptyMng.setPersistentProperty(file,PrptyMng.Qlanguage,temp);
		}
		temp = memberChanged(file,member);
		if (temp != null) {
			update = true;
			PrptyMng.setPersistentProperty(file,PrptyMng.Qmember,temp);
		}
		temp = longNameChanged(file,member);
		if (temp != null) {
			update = true;
			PrptyMng.setPersistentProperty(file,PrptyMng.QlongName,temp);
		}
		
		int retFlag = -1;
		// If the lock status changed and the file was locked by this user, NOT_MY_LOCK is returned
		// and the stored status, access key and timestamp check are all left alone. Otherwise the
		// new status is stored before updateFileTimeStamp runs, so its checked-out test sees the
		// new value.
		temp = statusChanged(file,member,userName);
		if (temp != null) {
			String oldStatus = PrptyMng.getPersistentProperty(file,PrptyMng.Qstatus);
			if (oldStatus.equals(PrptyMng.MYLOCK))
				retFlag = NOT_MY_LOCK;
			else {
				PrptyMng.setPersistentProperty(file,PrptyMng.Qstatus,temp);
				update = true;
				retFlag = updateFileTimeStamp(file,member);
				temp = accessKeyChanged(file,member);
				if (temp != null) {
					update = true;
					PrptyMng.setPersistentProperty(file,PrptyMng.QaccessKey,temp);
				}
			}
		} else {
			// With the status unchanged, only the access key may need updating before the
			// timestamps are compared.
			temp = accessKeyChanged(file,member);
			if (temp != null) {
				update = true;
				PrptyMng.setPersistentProperty(file,PrptyMng.QaccessKey,temp);
			}
			retFlag = updateFileTimeStamp(file,member);
		}
		if (update)
			PrptyMng.updateDecorator(file);
		
		return retFlag;
	}
	
	/**
	 * Compares the stored local timestamp with the member's, both parsed as milliseconds. Equal
	 * stamps give CHECKED_OUT when the file is locked by this user, POTENTIAL_CONFLICT when it has
	 * a modified mark, and SYNCHRONIZED otherwise. An older local stamp gives CONFLICT if modified
	 * and OUTDATED if not; a newer one gives DATE_PROBLEM. For example, local 1000 against host
	 * 2000 with no modified mark gives OUTDATED.
	 */
	private int updateFileTimeStamp(IFile file, MemberInformation member) {
		// A file with no stored timestamp cannot be compared and is reported as UNKNOWN, which
		// postProcessing lists as outdated.
		if (PrptyMng.getPersistentProperty(file, PrptyMng.QtimeStamp).length() == 0)
			return UNKNOWN;
		
		// A stamp that is not numeric makes parseLong throw NumberFormatException.
		Date localDate = new Date(Long.parseLong(PrptyMng.getPersistentProperty(file, PrptyMng.QtimeStamp)));
		Date sclmDate = new Date(Long.parseLong(member.getTimeStamp()));
		if (localDate.equals(sclmDate)) {
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qstatus).equals(PrptyMng.MYLOCK))
				return CHECKED_OUT;
			
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmodified).length() != 0)
				return POTENTIAL_CONFLICT;
			
			return SYNCHRONIZED;
		} else if (localDate.before(sclmDate)) {
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmodified).length() != 0)
				return CONFLICT;
			
			return OUTDATED;
		}
		
		return DATE_PROBLEM;
	}
	
	/**
	 * Each of these helpers returns the member's value when it differs from the stored property
	 * ignoring case, or null when nothing needs writing.
	 */
	private String groupChanged(IFile file, MemberInformation member) {
		String groupName = PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup);
		if (groupName.equalsIgnoreCase(member.getGroup()))
			return null;
		
		return member.getGroup();
	}

	private String typeChanged(IFile file, MemberInformation member) {
		String typeName = PrptyMng.getPersistentProperty(file, PrptyMng.Qtype);
		if (typeName.equalsIgnoreCase(member.getType()))
			return null;
		
		return member.getType();
	}

	private String languageChanged(IFile file, MemberInformation member) {
		String language = PrptyMng.getPersistentProperty(file, PrptyMng.Qlanguage);
		if (language.equalsIgnoreCase(member.getLanguage()))
			return null;
		
		return member.getLanguage();
	}

	private String memberChanged(IFile file, MemberInformation member) {
		String name = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
		if (name.equalsIgnoreCase(member.getShortName()))
			return null;
		
		return member.getShortName();
	}

	/**
	 * Reduces the host status to three values: an AVAILABLE status is kept as given, a lock whose
	 * access key matches the user name becomes MYLOCK, and any other lock becomes OTHERLOCK. Null
	 * is returned when this equals the stored status ignoring case.
	 */
	private String statusChanged(IFile file, MemberInformation member, String userName) {
		
		String oldStatus = PrptyMng.getPersistentProperty(file,PrptyMng.Qstatus);
		String status = "";
		if (member.getStatus().equalsIgnoreCase(PrptyMng.AVAILABLE))
			status = member.getStatus();
		else if(AccessKeyHandler.accessKeysEqual(userName, member.getAccessKey()))
			status = PrptyMng.MYLOCK;
		else
			status = PrptyMng.OTHERLOCK;
		
		if (oldStatus.equalsIgnoreCase(status))
			return null;
		
		return status;
	}
	
	/**
	 * A member without an access key is compared as the empty string, so a key stored earlier is
	 * cleared once the host no longer reports one. Equality is decided by AccessKeyHandler rather
	 * than by plain string comparison.
	 */
	private String accessKeyChanged(IFile file, MemberInformation member) {
		String oldAccessKey = PrptyMng.getPersistentProperty(file,PrptyMng.QaccessKey);
		String newAccessKey = member.getAccessKey();
		if (!member.hasAccessKey()) {
			newAccessKey = "";
		}
		if (AccessKeyHandler.accessKeysEqual(oldAccessKey, newAccessKey))
			return null;
		
		return newAccessKey;
	}
	
	private String longNameChanged(IFile file, MemberInformation member) {
		String longName = PrptyMng.getPersistentProperty(file, PrptyMng.QlongName);
		if (longName.equalsIgnoreCase(member.getLongName()))
			return null;
		
		return member.getLongName();
	}
}
