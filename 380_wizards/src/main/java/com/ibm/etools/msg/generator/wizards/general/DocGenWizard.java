/*
 * Drives an Eclipse new-wizard that writes HTML documentation for one message set. init stores the
 * workbench selection, and addPages hands it to both pages: first a message set picker, then a
 * destination page. getNextPage only moves forward from the picker, and canFinish enables Finish
 * only on the destination page once it is complete. performFinish reads both pages, opens a report
 * file, runs HtmlDocWriteOperation inside the wizard container, reports any failure, and finally
 * closes the report.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.gen.htmldoc.HtmlDocWriteOperation;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.pages.doc.DocGenSelectMsetWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.doc.DocGenWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/*
 * This class serves as the new wizard entry point for the documentation
 * generation wizard
 *  
 */
public class DocGenWizard extends Wizard implements INewWizard, IMSGGenWizardsConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
            DocGenWizard.class, "WBIMessageModel"); //$NON-NLS-1$

    private DocGenSelectMsetWizardPage fSelectMsetPage;
    private DocGenWizardPage fDocGenPage;
    private IStructuredSelection fSelection = null;

    /**
     * Replaces the message set name's extension to form the report file name. For example,
     * "orders" becomes "orders.report.txt", and "orders.v2" also becomes "orders.report.txt"
     * because removeFileExtension drops ".v2" first.
     */
    private String fReportExtension = "report.txt"; //$NON-NLS-1$
    /**
     * Built by initializeReport at the start of performFinish and closed at its end, so it is null
     * until the first Finish.
     */
    private IMSGReport fMSGReport;

    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.fSelection = selection;
        setDefaultPageImageDescriptor(MSGGenWizardsPlugin.getPlugin().getImageDescriptor(
                "icons/full/wizban/gen_doc.gif")); //$NON-NLS-1$
        setWindowTitle(MSGGenWizardsPlugin.getMSGString("DocGen.NewWizard.title")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }

    public void addPages() {
        String title = MSGGenWizardsPlugin.getMSGString("DocGen.WizardPage.title"); //$NON-NLS-1$
        fSelectMsetPage = new DocGenSelectMsetWizardPage("selectMsetPage.id", fSelection); //$NON-NLS-1$
        fSelectMsetPage.setTitle(title);
        fSelectMsetPage.setDescription(MSGGenWizardsPlugin.getMSGString("DocGen.WizardPage.desc")); //$NON-NLS-1$
        addPage(fSelectMsetPage);

        fDocGenPage = new DocGenWizardPage("DocGenPage.id", fSelection); //$NON-NLS-1$
        fDocGenPage.setTitle(title);
        fDocGenPage.setDescription(MSGGenWizardsPlugin
                .getMSGString("DocGen.WizardPage.Dest.Folder.Desc")); //$NON-NLS-1$

        addPage(fDocGenPage);
    }

    /**
     * Returns null for any page other than the picker, so the destination page is the last page
     * and no page comes after it.
     */
    public IWizardPage getNextPage(IWizardPage page) {
        IWizardPage nextPage = null;

        if (page == fSelectMsetPage) {
            nextPage = fDocGenPage;
        }

        return nextPage;
    }

    /**
     * Returns null when the picker page has no message set chosen yet.
     */
    public String getMessageSetName() {
        String mSetName = null;
        MRMessageSet mset = fSelectMsetPage.getMessageSet();
        if (mset != null) {
            mSetName = mset.getName();
        }
        return mSetName;
    }

    /**
     * Stays false on the picker page even when that page is complete, so the user must reach the
     * destination page before finishing.
     */
    public boolean canFinish() {
        boolean canFlag = false;
        IWizardPage page = this.getContainer().getCurrentPage();
        if (page == fSelectMsetPage) {
            canFlag = false;
        } else if (page == fDocGenPage) {
            canFlag = fDocGenPage.isPageComplete();
        }
        return canFlag;
    }

    public IFolder getSelectedMessageSetFolder() {
        return this.fSelectMsetPage.getMessageSetFolder();
    }

    /*
     * Create a report for this generator in the first message set of the
     * project of the destination container.
     */
    private void initializeReport(IContainer destinationContainer, String mSetName) {
        // The report's home is the first message set found in the destination's project, not
        // necessarily the set being documented. The report path is relative, derived from the set
        // name.
        IProject project = destinationContainer.getProject();
        IFolder mSetFolder = MSGMessageSetUtils.getFirstMessageSet(project);

        IPath reportFile = (new Path(mSetName)).removeFileExtension().addFileExtension(this.fReportExtension);

        this.fMSGReport = new MSGReport(true, MSGGenWizardsPlugin.getPlugin().getResourceBundle(), mSetFolder,
                reportFile);

    }

    public boolean performFinish() {
        boolean retVal = true;
        
        String mSetName = this.getMessageSetName();
        // The report must exist before the operation is built, because the operation receives
        // fMSGReport and writes into it.
        this.initializeReport(fDocGenPage.getDestinationContainer(), mSetName);

        HtmlDocWriteOperation op = null;

        try {

            op = new HtmlDocWriteOperation(fDocGenPage.getDestinationContainer(), fSelectMsetPage
                    .getMessageSet(), fMSGReport);
            // fork=false runs the operation in the UI thread and cancelable=true lets the user
            // cancel from the progress monitor that init requested.
            getContainer().run(false, true, op);

        } catch (Exception e) {
            String s = MSGGenWizardsPlugin.getMSGString("DocGen.GenerateDocError.Title"); //$NON-NLS-1$

            MSGUtilitiesPlugin.getPlugin().postError(320,
                    s, null, null, e);

            tc.error("performFinish(), Error creating documentation", new Object[] { //$NON-NLS-1$
                    e});
        }
        // Closes the report whether or not generation succeeded, passing the key for the
        // file-count summary.
        if (this.fMSGReport != null)  {  
            this.fMSGReport.close("DocGen.Report.Summary.File.Count"); //$NON-NLS-1$
             
        }
        // retVal is never set to false, so the wizard closes even after an error has been posted.
        return retVal;
    }
}
