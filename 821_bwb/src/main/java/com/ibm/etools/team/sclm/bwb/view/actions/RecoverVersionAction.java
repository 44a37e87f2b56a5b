/*
 * Recovers a member from a selected version or deleted-version node, then updates the SCLM tree to
 * show the recovered member. run stores the selection in shared fields: treeElement, verInfo,
 * location, and one of versionElement or deletedVersion, with the other set to null. It then
 * checks logon, asks for confirmation if checkMember finds the member already present, runs a
 * RecoverVersionOperation with the project's development group, and calls updateView. checkMember
 * runs a ProjectStsOperation and reduces its parsed output to a single MemberInformation or null.
 * updateView calls checkMember again and places a new TreeMember according to the "sclm view
 * style" setting. An SCLMCancelException from checkMember ends the action quietly.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMCancelException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.operations.RecoverVersionOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.DeletedVersion;
import com.ibm.etools.team.sclm.bwb.view.ISCLMView;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeGroup;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeType;
import com.ibm.etools.team.sclm.bwb.view.VersionElement;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.util.ArrayList;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class RecoverVersionAction extends SCLMUIAction
{
    /**
     * The selected node as a TreeElement; checkMember and both update methods navigate from it, so
     * it must be set before they run.
     */
    TreeElement treeElement;

    private VersionElement versionElement;

    private DeletedVersion deletedVersion;

    private VersionInformation verInfo;

    public static final String copyright = "Licensed Materials - Property of IBM 5655-S72 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public void run(IAction action)
    {
        run();
    }

    public void run()
    {
        putBeginTraceMessage();
        
        // Only these two node types are handled; each run that matches one reassigns all four
        // selection fields plus location.
        if (this.getSelection().getFirstElement() instanceof VersionElement)
        {
            versionElement = (VersionElement) this.getSelection()
                    .getFirstElement();
            deletedVersion = null;
            treeElement = versionElement;
            verInfo = versionElement.getVersionInfo();
            location = versionElement.getRoot().getLocation();
        } else if (this.getSelection().getFirstElement() instanceof DeletedVersion)
        {
            versionElement = null;
            deletedVersion = (DeletedVersion) this.getSelection()
                    .getFirstElement();
            treeElement = deletedVersion;
            verInfo = deletedVersion.getVersionInformation();
            location = deletedVersion.getRoot().getLocation();
        }

        if (noLogon())
            return;

        try
        {
            // A non-null result means the host reports exactly one entry for the member name;
            // declining the confirmation, which shows the MemExists message with that name, ends
            // the action.
            if (checkMember() != null)
            {
                if (!MessageDialog.openConfirm(getShell(), NLS
                        .getString("SCLM.MemberExists"), NLS.getFormattedString(
                                "RecoverVersionAction.MemExists", verInfo
                                        .getMemberName())))
                    return;
            }
        } catch (SCLMCancelException ex)
        {
            return;
        }

        // The operation receives either the version node or the deleted-version node, each with
        // its own project's development group.
        RecoverVersionOperation operation;
        if (versionElement != null)
        {
            operation = new RecoverVersionOperation(verInfo,
                    versionElement, versionElement.getProject().getDevGroup());
        } else
        {
            operation = new RecoverVersionOperation(verInfo,
                    deletedVersion, deletedVersion.getProject()
                            .getDevGroup());
        }

        // A failed or cancelled operation ends the action before the tree is changed.
        if (!executeOperation(operation, false, false))
        {
            return;
        }
        if (operation.isCancelled())
            return;

        try
        {
            updateView();
        } catch (SCLMCancelException ex)
        {
            return;
        }

    }

    /**
     * Queries the host again for the recovered member; a null result means the recovery could not
     * be confirmed, so an error is shown. Otherwise a TreeMember is built from the short name and
     * language, with showGroup true for any nonzero view style.
     */
    private void updateView() throws SCLMCancelException
    {
        TreeMember treeMember;
        // look up the recovered member on the host
        MemberInformation memInfo = checkMember();
        if (memInfo == null)
        {
            MessageDialog.openError(getShell(), NLS
                    .getString("SCLM.Error"), NLS.getString(
                    "RecoverVersionAction.Failure"));
            return;
        }

        int sclmViewStyle = SCLMTeamPlugin.getSCLMData().getInt("sclm view style");
        boolean showGroup = sclmViewStyle != 0;
        if (versionElement != null)
        {
            treeMember = new TreeMember(memInfo.getShortName(), memInfo
                    .getLanguage(), showGroup);
            treeMember.setMemberInfo(memInfo);
        } else
        {
            treeMember = new TreeMember(memInfo.getShortName(), memInfo
                    .getLanguage(), showGroup);
            treeMember.setMemberInfo(memInfo);
        }

        // Style 0 finds or creates the group and type path for the member; any other style
        // replaces the selected node's parent.
        if (sclmViewStyle == 0)
        {
            updateExplorerView(treeMember, memInfo);
        } else
        {
            updateDeveloperView(treeMember, memInfo);
        }

        ISCLMView sclmView = (ISCLMView) getTargetPart();
        sclmView.refresh();
    }

    /**
     * The selected node's parent is removed from its grandparent, and the new member is added to
     * that grandparent at index 0 in its place.
     */
    private void updateDeveloperView(TreeMember treeMember, MemberInformation memInfo)
    {
        TreeElement parent = treeElement.getParent().getParent();
        parent.removeChild(treeElement.getParent());
        parent.addIfNew(treeMember, 0);
    }

    private void updateExplorerView(TreeMember treeMember, MemberInformation memInfo)
    {
        // first check to see if this group exists
        TreeGroup treeGroup = null;
        // The node four levels above the selection is taken as the parent of the group nodes; each
        // of its children is cast to TreeGroup.
        TreeElement projectRoot = treeElement.getParent().getParent().getParent().getParent();
        Object[] groups = projectRoot.getChildren();
        for (int i = 0; i < groups.length; i++)
        {
            TreeGroup currentGroup = (TreeGroup) groups[i];
            // Group and type names are matched exactly, with equals, so case matters.
            if (currentGroup.getName().equals(memInfo.getGroup()))
            {
                treeGroup = currentGroup;
                break;
            }
        }
        // A missing group is created under that node, and the node returned by addIfNew is kept.
        if (treeGroup == null)
        {
            treeGroup = new TreeGroup(memInfo.getGroup(), "");
            treeGroup = (TreeGroup) projectRoot.addIfNew(treeGroup, 0);
        }
        TreeType treeType = null;
        Object[] types = treeGroup.getChildren();
        for (int i = 0; i < types.length; i++)
        {
            TreeType currentType = (TreeType) types[i];
            if (currentType.getName().equals(memInfo.getType()))
            {
                treeType = currentType;
                break;
            }
        }
        if (treeType == null)
        {
            treeType = new TreeType(memInfo.getType(), "");
            treeType = (TreeType) treeGroup.addIfNew(treeType, 0);
        }
        // now remove the member if it was already added
        Object[] members = treeType.getChildren();
        // An existing child with the member's name is removed first, so the node added afterwards
        // carries the freshly fetched MemberInformation.
        for (int i = 0; i < members.length; i++)
        {
            TreeElement currentMember = (TreeElement) members[i];
            if (currentMember.getName().equals(treeMember.getName()))
            {
                treeType.removeChild(currentMember);
                break;
            }
        }
        treeMember = (TreeMember) treeType.addIfNew(treeMember, 0);
    }

    /**
     * Builds the status query from the project name and definition, the development group passed
     * twice, the name of the selected node's grandparent, and the member name, with "*" and empty
     * strings for the remaining arguments. A failed operation returns null, and a cancelled one
     * throws SCLMCancelException.
     */
    private MemberInformation checkMember() throws SCLMCancelException
    {
        ProjectStsOperation statusOperation = new ProjectStsOperation(
                treeElement.getProject().getProjectName(),
                treeElement.getProject().getProjDef(), treeElement.getProject()
                        .getDevGroup(), treeElement.getProject()
                        .getDevGroup(), treeElement.getParent().getParent()
                        .getName(), verInfo.getMemberName(), "*", "", "",
                "", "", "", treeElement.getRoot().getLocation());

        if (!executeOperation(statusOperation))
            return null;
        if (statusOperation.isCancelled())
            throw new SCLMCancelException();
        MemberInfoParser parser = new MemberInfoParser(statusOperation
                .getInfo(), true, statusOperation.getHostMajorVersion());
        // Only the first element of getAllMembers is read, and it is cast to an ArrayList of
        // MemberInformation.
        ArrayList list = (ArrayList) parser.getAllMembers().nextElement();

        // Any count other than one gives null; for example, both zero and two matches return null,
        // which run treats as absent and updateView treats as failure.
        if (list.size() != 1)
            return null;
        MemberInformation memInfo = (MemberInformation) list.get(0);
        // The parsed info gets the selected project's name before it is returned.
        memInfo.setProjectName(treeElement.getProject().getProjectName());
        return memInfo;

    }
}
