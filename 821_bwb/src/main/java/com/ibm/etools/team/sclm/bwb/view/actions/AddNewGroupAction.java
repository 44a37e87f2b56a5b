/*
 * Adds a group, chosen in a dialog, as a child of the selected project node in the SCLM tree and
 * then refreshes the view. run reads the first selected element as a TreeProjectView and takes its
 * root's location. It stops if noLogon is true, if the "sclm view style" setting is nonzero, or if
 * the project has an empty project definition or development group. isEnabled repeats the
 * view-style test, so the action is offered only while that setting is 0.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.pages.GroupSelectionPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.ISCLMView;
import com.ibm.etools.team.sclm.bwb.view.TreeGroup;
import com.ibm.etools.team.sclm.bwb.view.TreeProjectView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/** 
 * Adds a new group to a project
 */
public class AddNewGroupAction extends SCLMUIAction
{

    /**
     * Delegates to run() so the IAction entry point and direct calls follow the same path.
     */
    public void run(IAction action)
    {
        run();
    }

    public void run()
    {
        putBeginTraceMessage();

        // The cast assumes the first selected element is a project node; the inherited location
        // field is assigned here, before the logon check.
        selectedProject = (TreeProjectView) this.getSelection()
                .getFirstElement();
        location = selectedProject.getRoot().getLocation();

        if (noLogon())
            return;

        String projectName = selectedProject.getProjectName();
        String projectDefinition = selectedProject.getProjDef();
        if (SCLMTeamPlugin.getSCLMData().getInt("sclm view style") != 0)
        {
            MessageDialog.openError(getShell(), NLS.getString("SCLM.Error"),
                    NLS.getString("AddNewGroupAction.DeveloperViewNotSupported"));
            return;
        }
        // Both values must be non-empty; for example, a project whose development group is "" gets
        // the NoPrjInfoError message and nothing is added.
        if (selectedProject.getProjDef().length() == 0
                || selectedProject.getDevGroup().length() == 0)
        {
            MessageDialog.openError(getShell(), NLS.getString("SCLM.Error"),
                    NLS.getString("ScriptBuild.NoPrjInfoError"));
            return;
        }
        GroupSelectionPage page = new GroupSelectionPage(projectName,
                projectDefinition, location);
        SCLMDialog dialog = new SCLMDialog(getShell(), page);
        // Any dialog result other than 0 ends the action without touching the tree.
        if (dialog.open() != 0)
            return;

        String selectedGroup = page.getSelectedGroup();
        // The new group node has an empty second argument and is passed to addIfNew at index 0
        // under the project.
        TreeGroup newGroup = new TreeGroup(selectedGroup, "");
        selectedProject.addIfNew(newGroup, 0);

        ISCLMView sclmView = (ISCLMView) getTargetPart();
        sclmView.refresh();

    }

    /**
     * Project node taken from the selection; reassigned on every run.
     */
    TreeProjectView selectedProject;

    public static final String copyright = "Licensed Materials - Property of IBM 5655-S72 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Same test as in run: enabled only while the "sclm view style" setting is 0.
     */
    public boolean isEnabled()
    {
        if (SCLMTeamPlugin.getSCLMData().getInt("sclm view style") != 0)
            return false;
        return true;
    }
}
