package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

/**
 * <p>
 * The wizard for creating a new MessageCollection.
 * </p>
 */
public class GenMsgDefinitionWizard extends Wizard implements INewWizard, IGenMsgDefinitionConstants {

    /**
     * copyright string.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(GenMsgDefinitionWizard.class, "WBIMessageModel");

    /**
     * The IMSGReport object created for this import.
     */
    private IMSGReport fMSGReport = null;

    /**
     * We can get a provider from the extension point to hook into wizard, definitions pages and finish operation.
     */
    protected IMsgModelImportWizardProvider fProvider;

    /**
     * Current workbench selection.
     */
    protected IStructuredSelection fSelection;

    protected boolean isMessageSetContainer = false;

    /**
     * Constructor for the wizard
     */
    public GenMsgDefinitionWizard() {
        super();
        // The default constructor binds to the new-message-definition provider; getProvider may
        // return null, which reInitProvider tolerates but most other methods do not.
        this.fProvider = getProvider("com.ibm.etools.msg.importer.newmsg.NewMsgDefProvider");
        reInitProvider();
    }

    /**
     * Constructor with a specific provider class name.
     */
    public GenMsgDefinitionWizard(String providerClassName) {
        super();
        // The provider is looked up by class name among the plugin's extension providers; an
        // unknown name leaves fProvider null.
        this.fProvider = getProvider(providerClassName);
        reInitProvider();
    }

    /*
     * (non-Javadoc) Method declared on IWorkbenchWizard.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.fSelection = selection;
        // Page image, title and progress monitor are set here rather than in the constructor, so
        // they apply only once the workbench has initialised the wizard.
        setDefaultPageImageDescriptor(CoreModelUIPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgfile_wiz.gif"));
        setWindowTitle(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.NewWizard.title")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }

    /*
     * (non-Javadoc) Method declared on IWizard.
     */
    public void addPages() {
        // With no provider the wizard gets no pages at all.
        if (this.fProvider != null) {
            IWizardPage[] wizardPages = fProvider.getWizardPages(this.fSelection);
            // The provider is handed the container after its pages are built, so it can drive
            // navigation and run operations itself.
            fProvider.setContainer(this.getContainer());
            for (int i = 0; i < wizardPages.length; i++) {
                addPage(wizardPages[i]);
            }
        }
    }

    /*
     * (non-Javadoc) Override the getNextPage to allow the pages to be dynamic depending on the state of the wizard
     */
    public IWizardPage getNextPage(IWizardPage page) {
        // Page order is delegated entirely to the provider, which lets the sequence change with
        // the wizard state; this assumes fProvider is not null.
        IWizardPage nextPage = fProvider.getNextPage(page);
        return nextPage;
    }

    public boolean hasNextPage(IWizardPage currentPage) {
        return fProvider.getNextPage(currentPage) != null;
    }

    public boolean isImportFromCOrCobol() {
        if (fProvider != null) {
            String className = fProvider.getClass().getName();
            if (className.endsWith(".CProvider") || className.endsWith(".CobolProvider")) { //$NON-NLS-1$ //$NON-NLS-2$
                return true;
            }
        }
        return false;
    }

    /*
     * (non-Javadoc) The provider decides whether the wizard can finish from the current page.
     */
    public boolean canFinish() {
        // Finishing depends only on the provider's view of the page currently shown, not on
        // whether every page is complete.
        IWizardPage curretPage = this.getContainer().getCurrentPage();
        return fProvider.canFinish(curretPage);
    }

    /*
     * (non-Javadoc) Method declared on IWizard.
     */
    public boolean performCancel() {
        WorkspaceModifyOperation operation = fProvider.getCancelOperation();
        // With no cancel operation there is nothing to undo, so the wizard simply closes.
        if (operation == null) {
            return true;
        }
        try {
            // The cancel operation runs in the UI thread and can be cancelled; any failure is
            // reported and logged, but cancel still returns true so the wizard always closes.
            getContainer().run(false, true, operation);
        } catch (Exception e) {
            String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
            CoreModelUtilitiesPlugin.getPlugin().postError(116, msg, null, null, e);

            Object[] components = new Object[] { e };
            String str = "performCancel(), Error creating Message Collection resource ";
            tc.error(str, components);
        }
        return true;
    }

    /*
     * (non-Javadoc) Method declared on IWizard.
     */
    public boolean performFinish() {

        // create the report at the beginning session,
        initializeReport();

        IFile theNewIFile = null;

        // Call pre-finish method first, give user a change to check/change any information
        if (!fProvider.performPreFinishWork(this.getShell())) {
            // If the pre-finish check declines, returning false keeps the wizard open and runs no
            // workspace operation; the report created just above stays in place for the next
            // attempt.
            return false;
        }

        // call the extension point to collect the workspace operation
        WorkspaceModifyOperation operation = fProvider.getFinishOperation(fMSGReport);

        // Get theFile
        theNewIFile = fProvider.getIFileForWorkspaceOperation(operation);

        try {
            //  run the operation
            getContainer().run(false, true, operation);
            // The summary and close happen only after a successful run; on failure the report is
            // left open.
            if (fMSGReport != null) {
                String[] rptParts = {
                                     "IMPORT_REPORT_SUMMARY_ERROR_COUNT", "IMPORT_REPORT_SUMMARY_WARNING_COUNT",
                                     "IMPORT_REPORT_SUMMARY_OBJECT_COUNT", "IMPORT_REPORT_SUMMARY_ELAPSED_TIME"
                };
                fMSGReport.addSummary(rptParts);
                fMSGReport.close("IMPORT_REPORT_SUMMARY_FILE_COUNT");
            }
        } catch (InvocationTargetException e) {
            // A CoreException target carries its own status, which is passed on so the error
            // dialog can show the underlying detail.
            if (e.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) e.getTargetException();
                String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
                // These handlers assume the provider returned a file for the operation; a null
                // file would throw here while an error is being reported.
                Object[] objs = { theNewIFile.getFullPath().toOSString() };
                CoreModelUtilitiesPlugin.getPlugin().postError(116, msg, null, objs, e, ce.getStatus());
            } else {
                String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
                Object[] objs = { theNewIFile.getFullPath().toOSString() };
                CoreModelUtilitiesPlugin.getPlugin().postError(116, msg, null, objs, e);
            }

            Object[] components = new Object[] { e.getTargetException() };
            String str = "performFinish(), Error creating Message Collection resource " + theNewIFile.getFullPath().toOSString();
            tc.error(str, components);
        } catch (Exception e) {
            String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
            Object[] objs = { theNewIFile.getFullPath().toOSString() };
            CoreModelUtilitiesPlugin.getPlugin().postError(116, msg, null, objs, e);

            Object[] components = new Object[] { e };
            String str = "performFinish(), Error creating Message Collection resource " + theNewIFile.getFullPath().toOSString();
            tc.error(str, components);
        }

        // the provider may supply a further operation to run after the finish operation
        WorkspaceModifyOperation afterOperation = fProvider.operationAfterGetFinishOperation();
        // The follow-up operation runs even when the finish operation failed, since the earlier
        // catches do not return.
        if (afterOperation != null) {
            // run the operation
            try {
                getContainer().run(false, true, afterOperation);
            } catch (Exception e) {
                String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
                Object[] objs = { theNewIFile.getFullPath().toOSString() };
                CoreModelUtilitiesPlugin.getPlugin().postError(116, msg, null, objs, e);

                Object[] components = new Object[] { e };
                String str = "performFinish(), Error creating Message Collection resource " + theNewIFile.getFullPath().toOSString();
                tc.error(str, components);
            }
        }

        /**
         * If the file exists, we will open the editor
         */
        theNewIFile = fProvider.getIFileForWorkspaceOperation(operation);
        // The file is fetched again after both operations have run, and is revealed and opened in
        // an editor only if it was actually created; finish returns true whether or not it exists.
        boolean exists = theNewIFile.exists();
        if (exists) {
            BasicNewFileResourceWizard.selectAndReveal(theNewIFile, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
            WorkbenchUtil.openEditor(theNewIFile);
        }
        return true;
    }

    /**
     * Initialize the report object for this transaction
     */
    private void initializeReport() {
        // The report is created at most once per wizard instance, so a retried finish reuses the
        // same report.
        if (fMSGReport != null) {
            return;
        }
        fMSGReport = fProvider.initializeReport();
    }

    /**
     * get the provider
     */
    private IMsgModelImportWizardProvider getProvider(String providerClassName) {
        return GenMsgDefinitionPlugin.getPlugin().getExtensionProviderByClassName(providerClassName);
    }

    /**
     * Returns the help context id of the wizard.
     */
    protected String getContextID() {
        return "com.ibm.etools.msg.importer.framework.GenMsgDefinitionWizard";
    }

    public void createPageControls(Composite parent) {
        super.createPageControls(parent);
        // The help context is attached after the pages' controls exist, so help for the wizard
        // resolves to getContextID.
        WorkbenchHelp.setHelp(parent, getContextID());
    }

    /**
     * Marks the wizard as opened on a message set container (the import actions of the navigator).
     */
    public void setMessageSetContainer(boolean isMessageSetContainer) {
        this.isMessageSetContainer = isMessageSetContainer;
    }

    /**
     * reInitialize the provider, if there is one.
     */
    private void reInitProvider() {
        if (fProvider != null) {
            // reInit is called on each construction so a provider shared through the extension
            // registry starts every wizard run from fresh state.
            fProvider.reInit();
        }
    }
}
