package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.CheckFileLocationOperation;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.pages.QuestionDialogWithCheckBox;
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
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 *
 * Synchronizes a project with SCLM
 *
 */
public class SCLMSynchroniseAction extends SCLMUIAction
{
	public static final String copyright = "Licensed Materials - Property of IBM "+
	"5724-T07(C) Copyright IBM Corp. 2009 "+
	"All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP "+
	"Schedule Contract with IBM Corp.";


	/**
	 * Set by postProcessing and read afterwards by run; null until a ProjectStsOperation has been
	 * post-processed.
	 */
	private SCLMProjectAnalyser analyser;
	private ArrayList<SclmMember> notInIDEFiles; /// List of SCLM members that are not in the IDE

	/**
	 * The lists below are rebuilt from scratch on every postProcessing call, so results never
	 * carry over from an earlier synchronisation.
	 */
	private ArrayList synchronizedFiles;
	private ArrayList conflictFiles;
	private ArrayList outdatedFiles;
	private ArrayList checkedOutFiles;
	private ArrayList potentialConflictFiles;
	private ArrayList notMyLockFiles;
	private ArrayList neverInSCLMFiles;
	private ArrayList wasInSCLMFiles;

	/**
	 * Status codes returned by updateFile and updateFileTimeStamp; UNKNOWN and DATE_PROBLEM have
	 * no list of their own and end up in outdatedFiles.
	 */
	protected final int NOT_IN_IDE = 1;
	protected final int SYNCHRONIZED = 2;
	protected final int OUTDATED = 3;
	protected final int CONFLICT = 4;
	protected final int UNKNOWN = 5;
	protected final int DATE_PROBLEM = 6;
	protected final int CHECKED_OUT = 7;
	protected final int POTENTIAL_CONFLICT = 8;
	protected final int NOT_MY_LOCK = 9;
	protected final int NEVER_IN_SCLM = 10;
	protected final int WAS_IN_SCLM = 11;

	@Override
	public void run(IAction action)
	{
		putBeginTraceMessage();
		if (noResource()) return;

		setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(getResource()));
		if (noLogon()) return;

		IProject project = getResource().getProject();
		SclmResourceManager.getProjectInformation(project);

		CheckFileLocationOperation checkOperation = new CheckFileLocationOperation(project);
		// operationSuccessful() returns 1 for a wrong location and 2 for a cancelled check; any
		// other value lets the synchronisation go on.
		if (!executeOperation(checkOperation, false, false)) return;
		if (checkOperation.operationSuccessful() == 1)
		{
			MessageDialog.openError(getShell(),NLS.getString("SCLM.WrongLoc"),
					   NLS.getString("LocationCheckFailureMsg"));
					return;
		}
		else if (checkOperation.operationSuccessful() == 2)
		{
			MessageDialog.openError(getShell(),NLS.getString("SCLM.WrongLoc"),
					   NLS.getString("LocationCheckCancelMsg"));
			return;
		}



		// Put up a dialog page where the user can define which groups and types he wants to synchronize
		SCLMFiltersPage page = new SCLMFiltersPage(getResource().getProject(), true);

		// Must run before the filters dialog opens so the dialog shows the project's group, type
		// and member defaults.
		setInitialValues(page);

		String archdefName = PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QarchdefName);
		String archdefType = PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QarchdefType);
		String devGroup = PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QdevGroup);

		// The filters dialog is shown only when no architecture definition is stored; otherwise
		// the stored one is used without asking and filtering is switched off.
		if (archdefName.length() == 0 || archdefType.length() == 0)
		{
			// create a new dialog page
            SCLMDialog dialog = new SCLMDialog(getShell(), page);
            if (dialog.open() != Window.OK) return;
		}
		else
		{
			page.setInitialArchdef(archdefName, devGroup, archdefType);
			page.setFilterSelected(false);
		}

		// get the data from the host
		ProjectStsOperation operation =
			new ProjectStsOperation(getResource().getProject(), page, this, getLocation());
		// executeOperation runs postProcessing, which fills the result lists read further down; on
		// failure those lists may be null, so this method returns early.
		if (!executeOperation(operation, false, false)) return;


		// Only an architecture-definition filter ("A") can differ from the stored association, so
		// only then is the user asked whether to keep the new one.
		if (operation.isSuccessful() && page.getLastFilterType().compareTo("A") == 0)
		{
			String existingArchdef =
				PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QarchdefName);
			String existingType =
				PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QarchdefType);

			if (page.getArchdef().compareTo(existingArchdef) != 0 ||
				page.getArchdefType().compareTo(existingType) != 0)
			{
				String hlq =
					PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QprojectName);
				String group =
					PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QdevGroup);
				String type = page.getArchdefType();
				String member = page.getArchdef();
				String title = NLS.getString("AssociateArchdef.title");
				String checkBoxMessage = NLS.getFormattedString("AssociateArchdef.text",
										   new String[]
				{ hlq + "." + group + "." +
				  type + "(" + member + ")", getResource().getProject().getName() });
				QuestionDialogWithCheckBox questionBox =
					new QuestionDialogWithCheckBox(title, null, "", checkBoxMessage);
				questionBox.setCheckBoxSelection(true);
	            SCLMDialog dialog = new SCLMDialog(getShell(), questionBox);
	            // Both properties are written only when the user confirms and leaves the check box
	            // ticked; cancelling keeps the old association.
	            if (dialog.open() == Window.OK && questionBox.getCheckBoxSelection())
	            {
					// user wants to make this change persistent
					PrptyMng.setPersistentProperty(getResource().getProject(),
												   PrptyMng.QarchdefName,
												   page.getArchdef());
					PrptyMng.setPersistentProperty(getResource().getProject(),
												   PrptyMng.QarchdefType,
												   page.getArchdefType());
				}
			}
		}

		// Show the synchronize results in the compare view
		IWorkbenchPage activePage =
		   SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try
		{
			// showView may throw or return another view type; the result is then only logged and
			// no compare view is updated.
			IViewPart part = activePage.showView("com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView");
			if (part instanceof SCLMCompareView)
			{
				SCLMCompareView compareView = (SCLMCompareView) part;
				// make the filters page available to the view so that the user can start another synchronisation immediately
				compareView.setFilterPage(page);
				// display the result
				compareView.updateView(project,
									   project.getName() + " (" + SCLMTeamPlugin.formatDate() + ")",
									   checkNotInSCLMFiles(neverInSCLMFiles, wasInSCLMFiles),
									   notInIDEFiles,
									   synchronizedFiles, conflictFiles, outdatedFiles,
									   checkedOutFiles, potentialConflictFiles, notMyLockFiles);
			}
		} catch (Exception e)
		{
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMSynchAction.Failed"), e);
		}

	}

	/*
	 * Fills the entry fields of the dialog page with initial values
	 */
	private void setInitialValues(SCLMFiltersPage page)
	{
		/* Default values */
		String group = "*";
		String type = "*";
		String member = "*";

		// The dev group gets a trailing "*" so that higher groups in the hierarchy also match, for
		// example "DEV1" becomes "DEV1*".
		group = PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QdevGroup) + "*";
		if (getResource() instanceof IFile)
		{
			type = PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qtype);
			member = PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qmember);

		}
		// for a project use the last imported type, if any
		if (getResource() instanceof IProject)
		{
			// For a project the type comes from the last import, falling back to "*" when nothing
			// is stored.
			type = PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QLastImportType);

			if (SCLMCoreActions.isEmptyString(type)) type = "*";

		}
		page.setInitialValues(group, type, member);
	}

	/*
	 * Check if there is a chance that some of the files that were never in SCLM
	 * could be conflicts
	 */
	private ArrayList checkNotInSCLMFiles(ArrayList neverInSCLM, ArrayList wasInSCLM)
	{
		// With no previously mapped files there is nothing to ask, and the never-in-SCLM list is
		// returned unchanged.
		if (wasInSCLM.size() == 0) return neverInSCLM;
		TextDialogPage page =
			new TextDialogPage(NLS.getString("SynchronizeAction.wasInSCLMQuestion"),
							   formatFileDescriptions(wasInSCLM).toString(),
							   30, 60,
							   0,
							   true);
		page.hasCancelButton = true;
        SCLMDialog dialog = new SCLMDialog(getShell(), page);
        // OK keeps the property data of the files that were once mapped; any other answer resets
        // those files and treats them as never in SCLM.
        if (dialog.open() == Window.OK) return neverInSCLM;

        for (int i = 0; i < wasInSCLM.size(); i++)
		{
			IFile currentFile = (IFile) wasInSCLM.get(i);
			PrptyMng.removeAllProperties(currentFile);
			PrptyMng.updateDecorator(currentFile);
			// Adds to the caller's list in place, so neverInSCLMFiles itself grows.
			neverInSCLM.add(currentFile);
		}
		return neverInSCLM;
	}

	private StringBuffer formatFileDescriptions(ArrayList files)
	{
		StringBuffer s = new StringBuffer(100);
		s.append(NLS.getString("SCLM.Group") + " " +
				 NLS.getString("SCLM.Type") + " " +
				 NLS.getString("SCLM.Member") + " (" +
				 NLS.getString("SCLM.LongName") + ")\n\n");
		for (int i=0; i<files.size(); i++)
		{
			IFile file = (IFile)files.get(i);
			s.append(
			  formatString(PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup),8) + " " +
			  formatString(PrptyMng.getPersistentProperty(file, PrptyMng.Qtype),8) + " " +
			  formatString(PrptyMng.getPersistentProperty(file, PrptyMng.Qmember),8) + " (" +
			  PrptyMng.getPersistentProperty(file, PrptyMng.QlongName) + ")\n");

		}
		return s;
	}

	private String formatString(String s, int length)
	{
		// Pads on the right to a fixed column width and never truncates; for example "SRC" with
		// width 8 becomes "SRC" followed by five spaces.
		if (s.length() >= length) return s;
		int count = length - s.length();
		for (int i = 0; i < count; i++) s = s + ' ';
		return s;
	}


	/**
	 * Analyses the data returned by the host the connect the file properties
	 * with the data from the host.
	 */
	@Override
	public void postProcessing(SCLMOperation opr, IProgressMonitor monitor) throws SCLMException, InterruptedException
	{
		ProjectStsOperation operation = (ProjectStsOperation) opr;

		MemberInfoParser parser =
			new MemberInfoParser(operation.getProjectListing(), true, operation.getHostMajorVersion());
		// Build map and text hierarchy entries are removed first so they are never matched against
		// IDE files or reported as not in the IDE.
		parser.removeBuildMapInfo();
		parser.removeTextHierarchy(SclmResourceManager.getProjectInformation(getResource()));
		monitor.subTask(NLS.getString("SCLMRefreshProjectAction.InProgress"));

		IProject project = getResource().getProject();
		analyser = new SCLMProjectAnalyser(project, monitor);
		analyser.setFilters(operation.getTypeFilter(), operation.getMemberFilter());

		ArrayList allFiles = new ArrayList();
		allFiles.addAll(analyser.getNonSCLMFiles());
		allFiles.addAll(analyser.getMyLockedFiles());
		allFiles.addAll(analyser.getOtherLockedFiles());
		// The four sources are concatenated; a file returned by more than one of them would be
		// processed more than once.
		allFiles.addAll(analyser.getSCLMFiles());
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(getLocation());

		synchronizedFiles = new ArrayList();
		conflictFiles = new ArrayList();
		outdatedFiles = new ArrayList();
		neverInSCLMFiles = new ArrayList();
		wasInSCLMFiles = new ArrayList();
		notInIDEFiles = new ArrayList();
		checkedOutFiles = new ArrayList();
		potentialConflictFiles = new ArrayList();
		notMyLockFiles = new ArrayList();

		for (int i=0; i<allFiles.size(); i++)
		{
			IFile currentFile = (IFile)allFiles.get(i);
			// Any status without its own list, such as UNKNOWN or DATE_PROBLEM, falls through to
			// the final else and is shown as outdated.
			int fileStatus = updateFile(currentFile, parser, userName,ProjectStructure.getSourceFolders(getResource().getProject()));
			if (fileStatus == NEVER_IN_SCLM) neverInSCLMFiles.add(currentFile);
			else if (fileStatus == WAS_IN_SCLM) wasInSCLMFiles.add(currentFile);
			else if (fileStatus == SYNCHRONIZED) synchronizedFiles.add(currentFile);
			else if (fileStatus == OUTDATED) outdatedFiles.add(currentFile);
			else if (fileStatus == CONFLICT) conflictFiles.add(currentFile);
			else if (fileStatus == CHECKED_OUT) checkedOutFiles.add(currentFile);
			else if (fileStatus == POTENTIAL_CONFLICT) potentialConflictFiles.add(currentFile);
			else if (fileStatus == NOT_MY_LOCK) notMyLockFiles.add(currentFile);
			else outdatedFiles.add(currentFile);
		}

		// handle all the entries that are left  -- these members are not in the IDE
		Enumeration allMembers = parser.getAllMembers();
		while(allMembers.hasMoreElements())
		{
			ArrayList list = (ArrayList)allMembers.nextElement();
			for (int i=0; i<list.size(); i++)
			{
				MemberInformation info = (MemberInformation)list.get(i);
				String projectName = info.getProjectName();
				String groupName = info.getGroup();
				String typeName = info.getType();
				String name = info.getShortName();

				// A member without a project name inherits the stored project name of this
				// project.
				if (projectName == null || projectName.length() == 0)
					projectName = PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);

				String longName = projectName + "." + groupName + "." + typeName + "(" + name + ")";
				SclmMember mem = SclmResourceManager.findMember(projectName,"",groupName,typeName,name);
				notInIDEFiles.add(mem);
			}
		}

		monitor.done();
	}


	/*
	 * Connect the file with the information from the parsed host response.
	 * Updates the file properties with the new data.
	 *
	 * Returns one of the constants:
	 *
	 *   SYNCHRONIZED, OUTDATED, CONFLICT, UNKNOWN, DATE_PROBLEM,
	 *   CHECKED_OUT, POTENTIAL_CONFLICT, NOT_MY_LOCK, NEVER_IN_SCLM, WAS_IN_SCLM
	 *
	 * to indicate the type of synchronization.
	 */
	private int updateFile(IFile file, MemberInfoParser respData, String userName,ArrayList sourceFolderNames)
		throws InterruptedException
	{
		// The lookup tries, in order: the path with the source folder name modified, that path
		// without its extension, the raw project-relative path, and the raw path without its
		// extension. The first match wins.
		String fileName = ProjectStructure.getResourceNameWithModifiedSourceFolderName(sourceFolderNames,file.getProjectRelativePath().toString());
		ArrayList list = respData.getMembers(fileName);
		if (list == null && file.getFileExtension() != null)
		{
			fileName = fileName.substring(0, fileName.lastIndexOf('.'));
			list = respData.getMembers(fileName);
		}

		if (list == null)
		{
			fileName = file.getProjectRelativePath().toString();
			list = respData.getMembers(fileName);
			if (list == null && file.getFileExtension() != null)
			{
				fileName = fileName.substring(0, fileName.lastIndexOf('.'));
				list = respData.getMembers(fileName);
			}
		}

		if (list == null)
		{
			/* If the file never was a SCLM member mark the file appropriately */
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmember).length() != 0) return WAS_IN_SCLM;
			return NEVER_IN_SCLM;
		}

		// check if we have found only one member
		if (list.size() == 1)
		{
			MemberInformation info = (MemberInformation)list.get(0);
			return processOneMember(list, info, file, userName);
		}


		// An empty list means every candidate was already claimed by an earlier file.
		if (list.size() == 0)
		{
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmember).length() != 0) return WAS_IN_SCLM;
			return NEVER_IN_SCLM;
		}
		String[] candidates = new String[list.size()];
		for (int i=0; i<list.size(); i++)
		{
			MemberInformation info = (MemberInformation)list.get(i);
			candidates[i] = info.getShortName() + " " + info.getGroup() + " " + info.getType();
		}
		SelectionPage page;
		page = new SelectionPage(
				NLS.getFormattedString("SCLMRefreshProjectAction.SelectionMsg",file.getFullPath().toOSString()),
				candidates);
		DialogThread dialogThread = new DialogThread(page);
		// The selection dialog has to run on the UI thread because postProcessing runs on the
		// operation's worker thread.
		Display.getDefault().syncExec(dialogThread);
		if (dialogThread.getResponse() == Window.OK)
		{
			int userSelectionIndex = page.getSelectionIndex();

			MemberInformation info = (MemberInformation)list.get(userSelectionIndex);
			return processOneMember(list, info, file, userName);

		}
		else
		{
			// Cancelling the choice aborts the whole synchronisation, not only this file.
			throw new InterruptedException();
		}
	}

	/*
	 * Connects the file with the host member information and returns the
	 * status information updated to the file.
	 */
	private int processOneMember(ArrayList list, MemberInformation info, IFile file, String userName)
	{
		boolean propertyChanged;
		propertyChanged = false;

		// Removing the member makes it unavailable to later files and keeps it out of the
		// not-in-IDE list.
		list.remove(info);

		String newGroup = groupChanged(file, info);
		if (newGroup != null)
		{
			propertyChanged = true;
			PrptyMng.setPersistentProperty(file, PrptyMng.Qgroup, newGroup);
		}

		String newType = typeChanged(file, info);
		if (newType != null)
		{
			propertyChanged = true;
			PrptyMng.setPersistentProperty(file, PrptyMng.Qtype, newType);
		}

		String newLanguage = languageChanged(file, info);
		if (newLanguage != null)
		{
			propertyChanged = true;
			PrptyMng.setPersistentProperty(file, PrptyMng.Qlanguage, newLanguage);
		}

		String newMember = memberChanged(file, info);
		if (newMember != null)
		{
			propertyChanged = true;
			PrptyMng.setPersistentProperty(file, PrptyMng.Qmember, newMember);
		}

		String newLongName = longNameChanged(file, info);
		if (newLongName != null)
		{
			propertyChanged = true;
			PrptyMng.setPersistentProperty(file, PrptyMng.QlongName, newLongName);
		}

		int memberStatus;
		String newStatus = statusChanged(file, info, userName);
		if (newStatus != null)
		{
			String originalStatus = PrptyMng.getPersistentProperty(file, PrptyMng.Qstatus);
			// A lock held by me that the host no longer reports is not overwritten, so the stored
			// status and access key stay as they are until the user gets a new lock.
			if (originalStatus.equals(PrptyMng.MYLOCK))
			{
	    		 /* Situation: the file was locked by me but the host now
	    		  * reports a different lock status.
	    		  * The user has to get a new lock which is picked up next time  */

				memberStatus = NOT_MY_LOCK;
			}
			else
			{
				PrptyMng.setPersistentProperty(file, PrptyMng.Qstatus, newStatus);
				propertyChanged = true;
				memberStatus = updateFileTimeStamp(file,info);
				String newAccessKey = accessKeyChanged(file, info);
				if (newAccessKey != null)
				{
					propertyChanged = true;
					PrptyMng.setPersistentProperty(file, PrptyMng.QaccessKey, newAccessKey);
				}
			}
		}
		else
		{
			String newAccessKey = accessKeyChanged(file, info);
			if (newAccessKey != null)
			{
				propertyChanged = true;
				PrptyMng.setPersistentProperty(file, PrptyMng.QaccessKey, newAccessKey);
			}
			memberStatus = updateFileTimeStamp(file,info);
		}


		if (propertyChanged) PrptyMng.updateDecorator(file);
		return memberStatus;
	}

	/*
	 * Compares the properties time stamp to the information from the host.
	 * Returns a code indicating if the sclm member is on the same level
	 * as the file, outdated or in conflict (or version problems).
	 */
	private int updateFileTimeStamp(IFile file, MemberInformation info)
	{


		// Files that have never stored a time stamp cannot be compared. Both stamps are parsed as
		// longs, so a value that is not numeric throws NumberFormatException.
		if (PrptyMng.getPersistentProperty(file, PrptyMng.QtimeStamp).length() == 0) return UNKNOWN;
		Date currentTimeStamp = new Date(Long.parseLong(PrptyMng.getPersistentProperty(file, PrptyMng.QtimeStamp)));
		Date newTimeStamp = new Date(Long.parseLong(info.getTimeStamp()));

		if (currentTimeStamp.equals(newTimeStamp))
		{
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qstatus).equals(PrptyMng.MYLOCK))
				return CHECKED_OUT;
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmodified).length() != 0)
				return POTENTIAL_CONFLICT;
			return SYNCHRONIZED;
		}
		// A newer host stamp means the host changed. A local stamp that is newer than the host's
		// is reported as DATE_PROBLEM.
		if (currentTimeStamp.before(newTimeStamp))
		{
			if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmodified).length() != 0)
				return CONFLICT;
			return OUTDATED;
		}
		return DATE_PROBLEM;
	}

	/*
	 * Returns a new string if a change in the group property is required,
	 * otherwise null.
	 */
	private String groupChanged(IFile file, MemberInformation info)
	{
		String originalGroup = PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup);
		if (originalGroup.equalsIgnoreCase(info.getGroup())) return null;
		return info.getGroup();
	}

	/*
	 * Returns a new string if a change in the type property is required,
	 * otherwise null.
	 */
	private String typeChanged(IFile file, MemberInformation info)
	{
		String originalType = PrptyMng.getPersistentProperty(file, PrptyMng.Qtype);
		if (originalType.equalsIgnoreCase(info.getType())) return null;
		return info.getType();
	}

	/*
	 * Returns a new string if a change in the language property is required,
	 * otherwise null.
	 */
	private String languageChanged(IFile file, MemberInformation info)
	{
		String originalLanguage = PrptyMng.getPersistentProperty(file, PrptyMng.Qlanguage);
		if (originalLanguage.equalsIgnoreCase(info.getLanguage())) return null;
		return info.getLanguage();
	}

	/*
	 * Returns a new string if a change in the member property is required,
	 * otherwise null.
	 */
	private String memberChanged(IFile file, MemberInformation info)
	{
		String originalMember = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
		if (originalMember.equalsIgnoreCase(info.getShortName())) return null;
		return info.getShortName();
	}

	/*
	 * Returns a new string if a change in the status property is required,
	 * otherwise null.
	 */
	private String statusChanged(IFile file, MemberInformation info, String userName)
	{
		String originalStatus = PrptyMng.getPersistentProperty(file, PrptyMng.Qstatus);
		String newStatus;
		// Any status other than available is treated as a lock and classified by comparing the
		// access key with the user name.
		if (info.getStatus().equalsIgnoreCase(PrptyMng.AVAILABLE))
		{
			newStatus = info.getStatus();

		}
		else
		{ /* If an access key is available and I am the owner then
		   * this is my LOCK */

			if (AccessKeyHandler.accessKeysEqual(userName,info.getAccessKey()))
				newStatus = PrptyMng.MYLOCK;
			else newStatus = PrptyMng.OTHERLOCK;
		}
		if (originalStatus.equalsIgnoreCase(newStatus)) return null;
		return newStatus;
	}

	/*
	 * Returns a new access key string if a change in the access key property is
	 * required, otherwise null.
	 */
	private String accessKeyChanged(IFile file, MemberInformation info)
	{
		String originalAccessKey = PrptyMng.getPersistentProperty(file, PrptyMng.QaccessKey);
		String newAccessKey = info.getAccessKey();
		// A member without an access key is compared as the empty string, so a stale stored key
		// gets cleared.
		if (!info.hasAccessKey()) newAccessKey = "";
		if (AccessKeyHandler.accessKeysEqual(originalAccessKey, newAccessKey)) return null;
		return newAccessKey;
	}

	/*
	 * Returns a new String if a change in the long name property is required,
	 * otherwise null.
	 */
	private String longNameChanged(IFile file, MemberInformation info)
	{
		String originalLongName = PrptyMng.getPersistentProperty(file, PrptyMng.QlongName);
		if (originalLongName.equalsIgnoreCase(info.getLongName())) return null;
		return info.getLongName();
	}
}
