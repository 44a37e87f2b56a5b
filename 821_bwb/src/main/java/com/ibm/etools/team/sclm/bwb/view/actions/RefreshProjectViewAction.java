/*
 * Refreshes a project view node in the SCLM tree by running a project status operation against the
 * host, parsing the returned listing into member records and building a fresh TreeProjectView from
 * them. run picks the target node, fills in default function properties, checks logon and calls
 * doRefresh, which executes the operation and passes it to buildProjectTree; the new node then
 * replaces the old one under the same parent. The fields sclmView, funcProps and targetProjectView
 * carry state between these calls, and targetProjectView is cleared only after a successful
 * refresh, so the next run reads the selection again.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.GroupInformation;
import com.ibm.etools.team.sclm.bwb.util.LockedMemberCheck;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.view.SCLMView;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeGroup;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeProjectView;
import com.ibm.etools.team.sclm.bwb.view.TreeProjectViewProperties;
import com.ibm.etools.team.sclm.bwb.view.TreeRemoteEditMember;
import com.ibm.etools.team.sclm.bwb.view.TreeType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;

/**
 * A workbench action. Refreshes a specific SCLMProjectView.
 */
public class RefreshProjectViewAction extends SCLMUIAction {

	private SCLMView sclmView = null;
	private TreeProjectViewProperties funcProps = null;
	/**
	 * Cached target node: filled from the current selection by getTargetProjectView or by
	 * setTargetProjectView, and reset to null at the end of a successful run.
	 */
	private TreeProjectView targetProjectView = null;

	public void run(IAction action) {
		run();
	}

	public void run() {

		putBeginTraceMessage();

		// The cast assumes the action's target part is an SCLMView; any other part throws
		// ClassCastException.
		sclmView = (SCLMView) this.getTargetPart();

		TreeProjectView oldProjectView = this.getTargetProjectView();

		if (oldProjectView == null) {
			SCLMTeamPlugin.log(
				IStatus.ERROR,
				NLS.getString("SCLM.ProjectFilter"), //$NON-NLS-1$
				NLS.getString("ProjectSelectionDialogPage.NoProjSel"), //$NON-NLS-1$
				true);
			putEndTraceMessage();
			return;
		}

		funcProps = oldProjectView.getFunctionProps();

		// A node with no saved function properties gets a minimal REPORT request with REPBMAP on,
		// which buildProjectTree later stores on the new node so later refreshes reuse it.
		if (funcProps == null) {
			funcProps = new TreeProjectViewProperties(oldProjectView);
			// Just set a few properties
			funcProps.setProperty("SCLMFUNC", "REPORT"); //$NON-NLS-1$ //$NON-NLS-2$
			funcProps.setProperty("REPBMAP", "ON"); //$NON-NLS-1$ //$NON-NLS-2$
			funcProps.setTreeProjectView(oldProjectView);
		}

		// The inherited location is set from the old node's root before the logon check that
		// follows.
		this.location = oldProjectView.getRoot().getLocation();

		if (noLogon()) {
			putEndTraceMessage();
			return;
		}

		// The parent is captured before the rebuild so the old node can be swapped for the new one
		// at the same place.
		TreeElement root = oldProjectView.getParent();

		TreeProjectView newProjectView = doRefresh(oldProjectView);

		if (newProjectView == null) {
			SCLMTeamPlugin.log(IStatus.ERROR, this.getClass().getName(), NLS.getString("SCLM.FailedMsg")); //$NON-NLS-1$
			putEndTraceMessage();
			return;
		}

		root.removeChild(oldProjectView);
		root.addChild(newProjectView);
		sclmView.expand(newProjectView, 1);

		targetProjectView = null;

		putEndTraceMessage();
	}

	public TreeProjectView getTargetProjectView() {

		// Lazily caches the first selected element; the cast assumes it is a TreeProjectView.
		if (targetProjectView == null) {
			targetProjectView = (TreeProjectView) this.getSelection().getFirstElement();
		}
		return targetProjectView;
	}

	public void setTargetProjectView(TreeProjectView projView) {

		// Takes effect only when nothing is cached, so an earlier selection or setter value wins
		// until run clears it.
		if (targetProjectView == null) {
			targetProjectView = projView;
		}
	}

	/**
	 * Executes the refresh operation and returns the rebuilt project view node,
	 * which replaces the node that was passed in.
	 * 
	 * @param treeProj SCLMProjectView tree node
	 */
	protected TreeProjectView doRefresh(TreeProjectView treeProj) {
		// execute operation
		ProjectStsOperation operation = new ProjectStsOperation(funcProps, treeProj.getRoot().getLocation());
		// A false result returns null without building anything, and run then logs the failure
		// message and leaves the tree unchanged.
		boolean result = this.executeOperation(operation, false, false);
		if (!result)
			return null;
		// build tree
		TreeProjectView newTreeProj = null;
		try {
			newTreeProj = buildProjectTree(treeProj, operation);
		} catch (SCLMException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "handleRefreshViewAction", e); //$NON-NLS-1$
			return null;
		}

		return newTreeProj;
	}

	/* Build the tree */
	protected TreeProjectView buildProjectTree(TreeProjectView oldTreeProj, ProjectStsOperation operation)
		throws SCLMException {

		TreeProjectView newTreeProj = null;

		// Group nodes are shown only when the "sclm view style" preference is 0; otherwise types
		// hang directly under the project node.
		boolean showGroups =
			(SCLMTeamPlugin.getSCLMData().getInt("sclm view style") == 0); //$NON-NLS-1$

		String treeProjName = oldTreeProj.getName();
		String projName = oldTreeProj.getProjectName();
		String projDef = oldTreeProj.getProjDef();
		String devGroup = oldTreeProj.getDevGroup();
		ISCLMLocation location = oldTreeProj.getRoot().getLocation();

		// The old node's remote edit files are searched first when a locked member needs its local
		// temporary file.
		ArrayList remoteEditMembers = oldTreeProj.getRemoteEditingFiles();

		StringBuffer listing = operation.getProjectListing();

		ProjectInformation projectInformation =
			SCLMTeamPlugin.getProjectInformation(projName, projDef, location);

		newTreeProj = new TreeProjectView(projName, projDef, devGroup, treeProjName, showGroups);
		newTreeProj.setExtraInfoDetail(
			DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date()));

		// Save function properties
		newTreeProj.setFunctionProps(funcProps);

		String group = ""; //$NON-NLS-1$
		String type = ""; //$NON-NLS-1$
		String member = ""; //$NON-NLS-1$
		String lang = ""; //$NON-NLS-1$

		TreeGroup groupTree = null;
		TreeType typeTree = null;
		TreeMember memberTree = null;

		// Groups are keyed by name and types by group plus type, so group "DEV" and type "COBOL"
		// share the key "DEVCOBOL"; with groups hidden the group is "" and same-named types from
		// all groups merge into one node.
		HashMap groups = new HashMap();
		HashMap types = new HashMap();

		// The parser yields lists of MemberInformation, which the nested loops flatten into one
		// pass over every member.
		MemberInfoParser parser = new MemberInfoParser(listing, true, operation.getHostMajorVersion());

		Enumeration data = parser.getAllMembers();
		while (data.hasMoreElements()) {

			ArrayList memberList = (ArrayList) data.nextElement();

			for (int i = 0; i < memberList.size(); i++) {

				MemberInformation currentMemberInfo = (MemberInformation) memberList.get(i);
				currentMemberInfo.setProjectName(projName);
				currentMemberInfo.setLocalEncoding(
					projectInformation.getAsciiCodePage());

				// With the bidi preference on, each member also takes host bidi attributes and a
				// binary flag from its language, and record length and format from its type.
				if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled") == true) { //$NON-NLS-1$

					currentMemberInfo.setHostBidiAttributes(
						projectInformation.getDefaultHostBidiAttributes(
							currentMemberInfo.getLanguage()));
					currentMemberInfo.setBinary(
						projectInformation.nonTranslateLanguage(
							currentMemberInfo.getLanguage()));
					currentMemberInfo.setRecordLength(
						projectInformation.getRecordLength(
							currentMemberInfo.getType()));
					currentMemberInfo.setRecordFormat(
						projectInformation.getRecordFormat(
							currentMemberInfo.getType()));
					currentMemberInfo.setLocalEncoding(
						projectInformation.getAsciiCodePage());
				}

				if (showGroups) {
					group = currentMemberInfo.getGroup();
					groupTree = (TreeGroup) groups.get(group);
					// The first member seen in a group creates that group node, attaches its
					// GroupInformation and adds it to the project.
					if (groupTree == null) {
						groupTree = new TreeGroup(group, ""); //$NON-NLS-1$
						GroupInformation groupInformation =
							new GroupInformation(group, projectInformation);
						groupTree.setGroupInfo((GroupInformation) groupInformation);
						groups.put(group, groupTree);
						newTreeProj.addChild(groupTree);
					}
				} else {
					group = ""; //$NON-NLS-1$
				}

				type = currentMemberInfo.getType();
				typeTree = (TreeType) types.get(group + type);
				if (typeTree == null) {
					typeTree = new TreeType(type, ""); //$NON-NLS-1$
					types.put(group + type, typeTree);
					// groupTree is non-null here because the showGroups branch above just found or
					// created it for this member's group.
					if (showGroups) {
						groupTree.addChild(typeTree);
					} else {
						newTreeProj.addChild(typeTree);
					}
				}

				member = currentMemberInfo.getShortName();
				lang = currentMemberInfo.getLanguage();
				memberTree = null;

				// Create a special treemember for locked-members
				if (currentMemberInfo.hasAccessKey() && LockedMemberCheck.isMyLock(currentMemberInfo, location)) {
					IFile remoteFile =
						LockedMemberCheck.findRemoteEditMember(currentMemberInfo, remoteEditMembers);

					// A missing or deleted file from the old node's list triggers a search of the
					// configuration project.
					if (remoteFile == null || !remoteFile.exists()) {
						// Couldn't find it in list that was passed in, so search project
						remoteFile =
							ResourceOperations.findRemoteEditFile(
								currentMemberInfo,
								projName,
								projDef,
								SCLMTeamPlugin.getConfigProject());
						// If no file is found, a placeholder file is written to the configuration
						// project; should writing throw, the error is logged and remoteFile stays
						// null, and the node is still created with it.
						if (remoteFile == null) {
							// Still couldn't find it; create a dummy
							SCLMTeamPlugin.log(
								IStatus.WARNING,
								"RefreshProjectViewAction.buildProjectTree",
								"Could not find temporary edit file for locked member " + currentMemberInfo.toString());
							String tmpFileName = ResourceOperations.makeRemoteEditFileNameFor(
								currentMemberInfo,
								projName,
								projDef);
							try {
								String contents =
									TreeRemoteEditMember.generateDummyFileContents(currentMemberInfo.toString());
								remoteFile =
									ResourceOperations.writeFile(
										SCLMTeamPlugin.getConfigProject(),
										tmpFileName,
										new ByteArrayInputStream(contents.getBytes()));
							} catch (IOException e) {
								SCLMTeamPlugin.log(IStatus.ERROR, "buildProjectTree", e); //$NON-NLS-1$
							} catch (CoreException e) {
								SCLMTeamPlugin.log(IStatus.ERROR, "buildProjectTree", e); //$NON-NLS-1$
							}
						}

					}
					memberTree =
						new TreeRemoteEditMember(
							member,
							lang,
							remoteFile,
							currentMemberInfo,
							!showGroups);
					// The locked member is recorded on the new project node as well as placed
					// under its type node below.
					newTreeProj.addRemoteEditFile((TreeRemoteEditMember) memberTree);
				}

				// Members that were not handled as locked get an ordinary node carrying their
				// member information.
				if (memberTree == null) {
					memberTree = new TreeMember(member, lang, !showGroups);
					memberTree.setMemberInfo(currentMemberInfo);
				}

				typeTree.addChild(memberTree);

			}
		}

		// mark project as populated
		newTreeProj.setPopulated(true);

		return newTreeProj;
	}

	/**
	 * Return true if the user should be permitted to enter this action.
	 */
	public boolean isEnabled() {

		boolean enabled = true;
		TreeProjectView treeProj;

		// Only the first selected project view is checked; further selections are ignored.
		Object selections[] = getSelectedTreeMembers(TreeProjectView.class);

		if (selections == null || selections.length == 0)
			return false;

		treeProj = (TreeProjectView) selections[0];
		if (treeProj == null || !treeProj.isPopulated())
			enabled = false;

		return enabled;
	}
}
