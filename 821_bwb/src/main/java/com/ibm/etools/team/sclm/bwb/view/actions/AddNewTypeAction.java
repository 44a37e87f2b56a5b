/*
 * Adds a type, chosen in a dialog, under the selected group node and refreshes the view. run takes
 * the first selected element as a TreeGroup and reads the project name, definition and development
 * group from its project. It stops when noLogon is true, when project information is missing, or
 * when the dialog does not return 0; no view-style test is made here.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.pages.TypeSelectionPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.ISCLMView;
import com.ibm.etools.team.sclm.bwb.view.TreeGroup;
import com.ibm.etools.team.sclm.bwb.view.TreeType;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class AddNewTypeAction extends SCLMUIAction
{
    /**
     * Group node taken from the selection; reassigned on every run and used again when the type is
     * added.
     */
    TreeGroup selectedGroup;

    public static final String copyright = "Licensed Materials - Property of IBM 5655-S72 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public void run(IAction action)
    {
        run();
    }

    public void run()
    {
        putBeginTraceMessage();

        selectedGroup = (TreeGroup) this.getSelection()
                .getFirstElement();
        location = selectedGroup.getRoot().getLocation();

        if (noLogon())
            return;

        String projectName = selectedGroup.getProject().getProjectName();
        String projectDefinition = selectedGroup.getProject().getProjDef();
        String developmentGroup = selectedGroup.getProject().getDevGroup();
        // An empty project definition or development group ends the action with the NoPrjInfoError
        // message before any dialog opens.
        if (projectDefinition.length() == 0 || developmentGroup.length() == 0)
        {
            MessageDialog.openError(getShell(), NLS.getString("SCLM.Error"),
                    NLS.getString("ScriptBuild.NoPrjInfoError"));
            return;
        }
        TypeSelectionPage page = new TypeSelectionPage(projectName,
                projectDefinition, location);
        SCLMDialog dialog = new SCLMDialog(getShell(), page);
        // Only a dialog result of 0 goes on to add the type; any other result leaves the tree as
        // it was.
        if (dialog.open() != 0)
            return;

        String selectedType = page.getSelectedType();
        TreeType newType = new TreeType(selectedType, "");
        // The new type goes to index 0 among the group's children, then the target part, cast to
        // ISCLMView, is refreshed.
        selectedGroup.addIfNew(newType, 0);

        ISCLMView sclmView = (ISCLMView) getTargetPart();
        sclmView.refresh();

    }
}
