/*
 * Holds a check-out action for a member node and a helper that finds or creates the group and type
 * nodes a member belongs under. run first shows an informational "Coming Soon" dialog and then
 * continues. It reads the selected TreeMember's root location and language and loads
 * ProjectInformation for its project at that location. It stops if noLogon is true, and otherwise
 * reads the authorization-code entry keyed by the project's development group. getRightParent
 * climbs from a member to its group, then searches the project's groups and that group's types for
 * the names in a MemberInformation.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeGroup;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeType;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Action to support "Check Out" operation
 */
public class CheckOutAction extends SCLMUIAction
{
    TreeMember selectedMember;

    public static final String copyright = "Licensed Materials - Property of IBM 5655-S72 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Loaded in run for the selected member's project name and definition at the member's
     * location.
     */
    ProjectInformation projectInformation = null;

    // language shortcuts
    String language = null;

    String authorizationCode;

    public void run(IAction action)
    {
    	run();
    }

    public void run()
    {
        // check out is not available yet
        MessageDialog.openInformation(getShell(), "Coming Soon", "Watch This Space");

        putBeginTraceMessage();

        selectedMember = (TreeMember) this.getSelection()
                .getFirstElement();
        location = selectedMember.getRoot().getLocation();
        // Taken from the member's MemberInformation; it must be set on the selected member or this
        // call fails.
        language = selectedMember.getMemberInfo().getLanguage();

        String projName = selectedMember.getProject().getProjectName(); 
        String projDef = selectedMember.getProject().getProjDef();
        projectInformation = SCLMTeamPlugin.getProjectInformation(
        		projName, projDef, location);

        if (noLogon())
            return;

        // The authcodes map is keyed by development group name, and its value is cast to String[].
        String[] ss = ((String[]) projectInformation.getAuthcodes().get(
                selectedMember.getProject().getDevGroup()));

    }

    private TreeElement getRightParent(TreeMember selectedMember, MemberInformation newInfo)
    {
        // Assumes the member's parent is a type and its grandparent a group; when that group
        // already has newInfo's group name (ignoring case), the member's own type node is returned
        // unchanged.
        TreeGroup group = (TreeGroup) selectedMember.getParent().getParent();
        if (group.getName().equalsIgnoreCase(newInfo.getGroup()))
            return selectedMember.getParent();
        // Sibling groups under the project; each child is cast to TreeGroup.
        Object[] groups = group.getParent().getChildren();

        TreeGroup rightGroup = null;
        for (int i = 0; i < groups.length; i++)
        {
            TreeGroup currentGroup = (TreeGroup) groups[i];
            if (currentGroup.getName().equalsIgnoreCase(newInfo.getGroup()))
            {
                rightGroup = currentGroup;
                break;
            }
        }
        // A group that is missing is added to the project at index 0, and the node returned by
        // addIfNew is used from here on.
        if (rightGroup == null)
            rightGroup = (TreeGroup) group.getParent().addIfNew(
                    new TreeGroup(newInfo.getGroup(), ""), 0);
        Object[] types = rightGroup.getChildren();
        TreeType rightType = null;
        for (int i = 0; i < types.length; i++)
        {
            TreeType currentType = (TreeType) types[i];
            if (currentType.getName().equalsIgnoreCase(newInfo.getType()))
            {
                rightType = currentType;
                break;
            }
        }
        // Types are resolved the same way; for example, newInfo with group DEV1 and type COBOL and
        // no COBOL under DEV1 gets a new TreeType COBOL added at index 0 and returned.
        if (rightType == null)
            rightType = (TreeType) rightGroup.addIfNew(new TreeType(newInfo.getType(), ""), 0);

        return rightType;
    }
}
