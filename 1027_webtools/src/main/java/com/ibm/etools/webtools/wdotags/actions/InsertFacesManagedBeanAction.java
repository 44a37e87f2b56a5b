/*
 * Builds the drop command for inserting a JSF managed bean from an edit domain target. The
 * constructor stores whether the action came from the palette, and the no-argument getCommand
 * forwards that stored flag. Unlike the parent action, this getCommand skips the JSP-enabled check
 * and always asks the command for managed-bean mode.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;

/**
 * 
 * JSF UseBean Action
 *  
 */
public class InsertFacesManagedBeanAction extends InsertJsfManagedBeanAction {

    private boolean fCalledFromPalette;

    /**
     * Constructor
     *  
     */
    public InsertFacesManagedBeanAction() {
        super();
    }

    public InsertFacesManagedBeanAction(boolean calledFromPalette) {

        fCalledFromPalette = calledFromPalette;

    }

    @Override
    public Command getCommand() {
        return getCommand(fCalledFromPalette);
    }

    @Override
    public Command getCommand(boolean calledFromPalette) {
        HTMLEditDomain actionTarget = (HTMLEditDomain) getTarget();

        // Always creates a managed bean drop command
        JSFJavaBeanDropCommand cmd = new JSFJavaBeanDropCommand(actionTarget,
                "JSFJavaBeanWizard", true); //$NON-NLS-1$

        // The caller's flag overwrites the inherited generate-UI state, so whether the wizard
        // shows its UI follows the latest call.
        setGenerateUI(calledFromPalette);
        cmd.setDisplayUI(isGenerateUI());
        return cmd;
    }
}
