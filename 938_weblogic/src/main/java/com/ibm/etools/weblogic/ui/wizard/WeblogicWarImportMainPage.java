package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.iwt.archive.wizards.WarImportWizardPage1;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Main import page of the WebLogic WAR import wizard, with WebLogic titles in place of the
 * inherited ones.
 */
public class WeblogicWarImportMainPage extends WarImportWizardPage1 {

    /**
     * Constructor for WeblogicWarImportMainPage.
     * @param aWorkbench
     * @param currentSelection
     */
    public WeblogicWarImportMainPage(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
        super(aWorkbench, currentSelection);

        setTitle(WeblogicArchiveMessages.getString("WarImportMainPage.title")); //$NON-NLS-1$
        setDescription(WeblogicArchiveMessages.getString("WarImportMainPage.desc")); //$NON-NLS-1$
    }
    
    /**
     * Allows moving on to the next page once this page is complete.
     */
    public boolean canFlipToNextPage() {
        // The next page may be shown only once this page is complete, so the version page never
        // sees an unset archive or project.
        return isPageComplete();
    }
}
