/*
 * Import wizard that keeps the inherited BMS import behaviour but uses a page whose destination is
 * a terminal app project chosen from the current selection.
 */
package com.ibm.etools.sfm.external.wizards;

import com.ibm.etools.bms.wizards.BMSImportWizard;

/**
 * 
 * SFM subclass of BMSImportWizard
 * 
 * Simply substitutes SFM page
 * 
 **/
public class SFMBMSImportWizard extends BMSImportWizard {

    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "AIMCSFM00 (C) Copyright IBM Corp. 2005" + //$NON-NLS-1$
            " All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public void addPages() {
        // This replaces the inherited main page and is the only page added.
        mainPage = new SFMWizardBMSResourceImportPage1(workbench, selection);
        addPage(mainPage);
    }

}
