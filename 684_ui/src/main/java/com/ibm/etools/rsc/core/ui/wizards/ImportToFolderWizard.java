package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for importing selected databases to a folder.
 */
public class ImportToFolderWizard extends Wizard implements INewWizard {

    public static final String copyright = "(c) Copyright Example Corp 2000, 2001, 2002."; //$NON-NLS-1$

    private IWorkbench iWorkbench;

    private IStructuredSelection fSelection;

    private ImportToFolderWizardPage page;

    private String iFolder = "";

    private EList selections;

    /**
     * Constructor for ImportToFolderWizard.
     */
    public ImportToFolderWizard() {
        super();
        // A progress monitor is required because performFinish runs the page's runnable through
        // the container.
        setNeedsProgressMonitor(true);
    }

    /**
     * Constructor for ImportToFolderWizard.
     * @param logicalDB An EList or selected logical databases.
     */
    public ImportToFolderWizard(EList logicalDB) {
        super();
        setNeedsProgressMonitor(true);
        // The list is kept as given, with no copy, so changes the caller makes later show up
        // through getSelections.
        selections = logicalDB;
    }

    /**
     * Adding the page to the wizard.
     */
    public void addPages() {
        // addPages is the only place page is assigned, so performFinish relies on the framework
        // calling addPages first.
        page = new ImportToFolderWizardPage();
        addPage(page);
    }

    /**
     * Answers an <code>EList</code> of the selected databases.
     * @return An <code>EList</code> of the selected databases.
     */
    public EList getSelections() {
        return selections;
    }

    /**
     * This method is called when 'Finish' button is pressed of the wizard.
     * We will create an operation and run it using wizard as execution context.
     */
    public boolean performFinish() {
        try {
            // run(false, true, ...) runs the import on the UI thread and allows it to be
            // cancelled. Any failure, including a cancel, shows the generic error and keeps the
            // wizard open.
            getContainer().run(false, true, page.getRunnable());
        } catch (Exception e) {
			MessageDialog.openError(null, RSCCoreUIPlugin.getString("CUI_IMPORTPROBLEM_TITLE_UI_"), RSCCoreUIPlugin.getString("CUI_IMPORT_ERROR_MSG_UI_"));
			return false;
        }
        return true;
    }
    

    /**
     * Sets the default page image of the wizard.
     * @param newWorkbench The <code>IWorkbench</code> used in the initialization.
     * @param selection The <code>IStructuredSelection</code> used in the initialization.
     */
    public void init(IWorkbench newWorkbench, IStructuredSelection selection) {
        // The workbench and selection arguments are ignored here, so iWorkbench and fSelection
        // stay unset.
        setDefaultPageImageDescriptor(RSCCoreUIPlugin.getRSCCoreUIPlugin().getImageDescriptor("ImportToFolderWiz")); //$NON-NLS-1$
    }
}
