/*
 * Defines a WAR import wizard with two pages in a fixed order: the WebLogic main page, then the
 * version page. The version page calls getProject and reads the import file name to detect the
 * archive's WebLogic version. createImportOperation then combines the main page's file name and
 * overwrite checkbox with the version page's choices into one import operation, wrapped so it can
 * run with progress reporting.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.j2ee.common.wizard.J2EEImportWizardPage1;
import com.ibm.etools.weblogic.web.archive.WeblogicWarImportOperation;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.iwt.archive.wizards.WarImportWizard;
import com.ibm.iwt.webtools.WebToolsPlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;

public class WeblogicWarImportWizard extends WarImportWizard {

    protected WeblogicWarImportVersionPage versionPage;
    
    /**
     * Default constructor for WeblogicWarImportWizard.
     */
    public WeblogicWarImportWizard() {
        super();
        setWindowTitle(WeblogicArchiveMessages.getString("WarImportWizard.window_title")); //$NON-NLS-1$
    }
    
    /**
     * Returns the project field value as the IProject.
     * @return IProject
     */
    public IProject getProject() {
        // An empty field yields null; any other name yields a workspace project handle, whether or
        // not that project exists yet.
        String strProjectName = getProjectFieldValue();
        IProject project = null;
        if (!strProjectName.equals("")) { //$NON-NLS-1$
           IWorkspace workspace = WebToolsPlugin.getDefault().getWorkspace();
           project = workspace.getRoot().getProject(strProjectName);
        }
        return project;
    }
    
    /**
     * @see IWizard#addPages()
     */
    public void addPages() {
        // Replaces the inherited main page with the WebLogic subclass, which allows moving to the
        // next page only when it is complete.
        super.fImportPage = new WeblogicWarImportMainPage(super.fWorkbench, super.fSelection);
        ((J2EEImportWizardPage1)super.fImportPage).setInfoPopID("com.ibm.etools.webtools.impw0006"); //$NON-NLS-1$
        ((J2EEImportWizardPage1)super.fImportPage).setParentWizard(this);
        addPage(super.fImportPage);
        
        // Added after the main page so it becomes the second page.
        this.versionPage = new WeblogicWarImportVersionPage(this);
        addPage(versionPage);
    }
    
    /**
     * Returns the main import page followed by the version page.
     */
    public IWizardPage[] getPages() {
        // The list receives exactly two pages, main then version, whatever the initial capacity.
        ArrayList pages = new ArrayList(5);
        pages.add(super.fImportPage);
        pages.add(this.versionPage);
        IWizardPage[] importPages = new IWizardPage[pages.size()];
        pages.toArray(importPages);
        return importPages;
    }
    
    /**
     * Creates the import operation, using the versions chosen on the version page.
     */
    protected IRunnableWithProgress createImportOperation(IProject project) {
        WeblogicWarImportOperation op = new WeblogicWarImportOperation(project, ((J2EEImportWizardPage1)fImportPage).getJarFileName());
        // The overwrite handler is created on first use and reused by later operations.
        if (super.fOverwriteHandler==null)
            initializeOverwriteHandler();
        op.setOverwriteHandler(super.fOverwriteHandler);
        op.getOverwriteHandler().setProject(project);
        // Whether existing resources get overwritten comes from the main page's checkbox.
        op.getOverwriteHandler().setOverwriteResources(((J2EEImportWizardPage1)fImportPage).overwriteExistingResourcesCheckbox.getSelection());
        op.setShouldSetNatureOnTheFly(true);
        // Detection is off because the version page has already determined the version passed on
        // the next line.
        op.setShouldDetermineWeblogicVersion(false);
        op.setWeblogicVersion(this.versionPage.getArchiveVersion());
        op.setAdditionalWeblogicVersion(this.versionPage.getUserSelectedVersions());
        return new RunnableWithProgressWrapper(op);
    }
}
