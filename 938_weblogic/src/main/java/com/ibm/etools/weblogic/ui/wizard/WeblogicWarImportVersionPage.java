/*
 * Supplies the WAR-specific parts of the version page: its title and description, the archive path
 * read from the parent wizard's import file name, and detection of the WebLogic version.
 * determineArchiveVersion builds a WeblogicWarImportOperation for the wizard's project and the
 * selected archive, validates it, and stores the detected version in the inherited archiveVersion
 * field.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.archive.exception.OpenFailureException;
import com.ibm.etools.weblogic.internal.Log;
import com.ibm.etools.weblogic.web.archive.WeblogicWarImportOperation;
import com.ibm.iwt.archive.wizards.WarImportWizard;

import org.eclipse.core.resources.IProject;

public class WeblogicWarImportVersionPage extends WeblogicArchiveImportVersionPage {

    /**
     * Default Constructor for WeblogicWarImportVersionPage
     */
    public WeblogicWarImportVersionPage(WeblogicWarImportWizard parent) {
        super(WeblogicArchiveMessages.getString("WarImportVersionPage.page_name"), parent); //$NON-NLS-1$
    }
    
    /**
     * Pages built through the constructor receive a WeblogicWarImportWizard as parent, so this
     * cast holds for them.
     */
    public WeblogicWarImportWizard getParentWizard() {
        return (WeblogicWarImportWizard)this.parentWizard;
    }
    
    /**
     * @see com.ibm.etools.weblogic.ui.wizard.WeblogicArchiveImportVersionPage#initializePageProperties()
     */
    protected void initializePageProperties() {
        setTitle(WeblogicArchiveMessages.getString("WarImportVersionPage.title")); //$NON-NLS-1$
        setDescription(WeblogicArchiveMessages.getString("WarImportVersionPage.desc")); //$NON-NLS-1$
    }
    
    /**
     * @see com.ibm.etools.weblogic.ui.wizard.WeblogicArchiveImportVersionPage#determineArchiveVersion()
     */
    protected void determineArchiveVersion() {
        // Avoids reopening the archive when the path is unchanged since the last detection.
        if (isArchivePathChanged()) {
            IProject project = getParentWizard().getProject();
            // getProject returns null when the project field is empty, so detection waits until a
            // project is named.
            if (project != null) {
                WeblogicWarImportOperation op = new WeblogicWarImportOperation(project, getArchivePath());
                op.setShouldDetermineWeblogicVersion(true);
                try {
                    if (op.validateArchive()) {
                        super.archiveVersion = op.getWeblogicVersion();
                    }
                } catch (OpenFailureException ioe) {
                    Log.trace("Unable to open the archive", ioe); //$NON-NLS-1$
                }
            }
        }
    }
    
    /**
     * @see com.ibm.etools.weblogic.ui.wizard.WeblogicArchiveImportVersionPage#getArchivePath()
     */
    protected String getArchivePath() {
        return ((WarImportWizard)getParentWizard()).getImportFileName();
    }
}
