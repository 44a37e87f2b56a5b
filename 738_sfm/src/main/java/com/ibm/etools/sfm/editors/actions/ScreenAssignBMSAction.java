/*
 * Opens the BMS assign wizard for the current screen model and its xmlScreen. The wizard's update
 * flag is cleared before the dialog opens; if it comes back set, the action refreshes the screen
 * outline tree in the active NeoScreenEditor, marks the model dirty, and clears the flag again.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.editors.NeoScreenEditor;
import com.ibm.etools.terminal.bms.assign.BMSAssignWizard;
import com.ibm.etools.terminal.bms.assign.BMSAssignWizardDialog;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import org.eclipse.swt.widgets.Shell;

public class ScreenAssignBMSAction extends NeoScreenEditorAction
{
    public static final String copyright =
        "Licensed Materials - Property of IBM 5724-B75 " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ScreenAssignBMSAction()
    {
        super("AssignBMS", "Screen");
        // Unlike the other recognition actions, this one enables itself and sets its tip text and
        // icon at construction.
        setEnabled(true);
        setTextValue("TipAssignBMS");
        setImage("icons/assignbms.gif");
    }

    public void run()
    {
        BMSAssignWizard wizard = new BMSAssignWizard();

        ((BMSAssignWizard)wizard).init();

        TerminalScreenModel model = getScreenModel();
        ((BMSAssignWizard) wizard).setScreenModel(model);
        
        xmlScreen xs = model.getScreen();
        ((BMSAssignWizard) wizard).setXmlScreen(xs);
        
        ((BMSAssignWizard) wizard).setUpdateFromBMS(false);
        
        Shell window = TerminalPlugin.getActiveWorkbenchWindow().getShell();        
        BMSAssignWizardDialog dialog =new BMSAssignWizardDialog(window,wizard);
        dialog.open();
        
        // When the flag is set, the cast requires the active editor to be a NeoScreenEditor.
        if (((BMSAssignWizard)wizard).getUpdateFromBMS())
        {
            // Refresh the outline tree
            ((NeoScreenEditor)activeEditor).getTerminalScreenEditor().getScreenOutlinePage().getTreeViewer().refresh();
            // Marking the model dirty records the BMS update as an unsaved change.
            model.setDirty();
            // Reset the update flag
            ((BMSAssignWizard)wizard).setUpdateFromBMS(false);
        }
    }
}
