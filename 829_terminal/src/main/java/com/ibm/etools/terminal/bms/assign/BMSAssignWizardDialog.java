package com.ibm.etools.terminal.bms.assign;

import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard dialog that checks the current page before moving on and
 * refreshes the pages before they are shown.
 */
public class BMSAssignWizardDialog extends WizardDialog {
    /**
     * Wizard dialog that blocks Next while required input is missing and refills each page just
     * before it is shown.
     */
    public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Call the superclass constructor
     * @param parentShell
     * @param newWizard
     */
    public BMSAssignWizardDialog(Shell parentShell, IWizard newWizard) {
        super(parentShell, newWizard);
    }

    /**
     * Overriding this methods allows showing of error messages
     * in the dialog's title area.
     */
    protected void nextPressed() {
        // Blocks Next when no source file was given. Leaving early keeps the user on this page
        // with the error in the title area.
        if (getCurrentPage() instanceof BMSFileChooserPage && ((BMSAssignWizard) getWizard()).getBmsFileName().equals("")) {//$NON-NLS-1$
            setErrorMessage(TerminalMessages.getMessage("NoSourceFileError"));//$NON-NLS-1$
            return;
        }
        // A map must be selected before moving on to field confirmation.
        if (getCurrentPage() instanceof BMSMapSelectPage && ((BMSMapSelectPage) getCurrentPage()).getMapList().getSelectionCount() == 0) {
            setErrorMessage(TerminalMessages.getMessage("NoMapSelectedError"));//$NON-NLS-1$
            return;
        }

        super.nextPressed();

    }

    /**
     * This method gets invoked before changing the active page.
     * Update necessary data based on which page is active;
     * @param newPage
     */
    public void showPage(IWizardPage newPage) {

        // The pages are filled before super.showPage so they show the current file and map, and
        // they are rebuilt each time they are shown, including on Back.
        if (newPage != null) {

            //   Populate the map list
            if (newPage instanceof BMSMapSelectPage) {
                updateMapSelectPage(newPage);
            }

            // Populate the field table
            if (newPage instanceof BMSFieldConfirmationPage) {
                updateFieldConfirmationPage(newPage);
            }
        }

        super.showPage(newPage);
    }

    /**
     * Populate the map list
     * @param newPage
     */
    public void updateMapSelectPage(IWizardPage newPage) {
        BMSMapSelectPage page = (BMSMapSelectPage) newPage;
        page.populateMapList();
    }

    /**
     * Populate the field table
     * @param newPage
     */
    public void updateFieldConfirmationPage(IWizardPage newPage) {
        BMSFieldConfirmationPage page = (BMSFieldConfirmationPage) newPage;
        page.populateFieldTable();
    }
}
