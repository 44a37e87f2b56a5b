package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.cobol.ui.ICobolProjectWizard;
import com.ibm.etools.wdz.devtools.dataset.ApplicationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.generation.DatasetApplicationGenerator;
import com.ibm.etools.wdz.devtools.dataset.util.DatasetApplicationUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Wizard that collects the settings of a dataset application and generates it into a project.
 */
public class DatasetApplicationWizard extends Wizard implements INewWizard, ICobolProjectWizard {

    /**
     * This caches an instance of the model package.
     */
    protected DatasetPackage datasetPackage = DatasetPackage.eINSTANCE;

    /**
     * This caches an instance of the model factory.
     */
    protected DatasetFactory datasetFactory = datasetPackage.getDatasetFactory();

    /**
     * This is the selection in the workbench.
     */
    protected IStructuredSelection selection;

    /**
     * The workbench.
     */
    protected IWorkbench workbench;

    /**
     * The primary Page.
     */
    protected DatasetApplicationWizardPrimaryPage primaryPage;

    /**
     * The input dataset Page.
     */
    protected DatasetApplicationWizardInputDatasetPage inputDatasetPage;

    /**
    * The output dataset Page.
    */
    protected DatasetApplicationWizardOutputDatasetPage outputDatasetPage;

    /**
     * Remember which project the application generation is for
     */
    protected IProject project = null;

    /**
     * Remember if the application category is CICS
     */
    protected boolean cicsApplication = false;

    /**
     * Remember if the application category is BATCH
     */
    protected boolean batchApplication = false;

    /**
     * Remember if this is an input operation
     */
    protected boolean inputOperation = false;

    /**
     * Remember if this is an output operation
     */
    protected boolean outputOperation = false;

    /**
     * Remember if this is an input/output operation
     */
    protected boolean inputOutputOperation = false;

    /**
     * Creates the shared dataset application model.
     */
    public DatasetApplicationWizard() {
        // The model is shared through DatasetApplicationUtil.datasetApplication, which the pages
        // fill and generation reads.
        super();

        project = null;

        // A new shared model is created for each wizard instance.
        DatasetApplicationUtil.createAndPopulateDatasetApplication();
    }

    /**
     * Adds the pages of the wizard.
     */
    public void addPages() {

        // Primary Page
        //
        primaryPage = new DatasetApplicationWizardPrimaryPage("Application");
        primaryPage.setTitle(DatasetEditorPlugin.INSTANCE.getString("_UI_DatasetModelWizard_label"));
        primaryPage.setDescription(DatasetEditorPlugin.INSTANCE.getString("_UI_Wizard_initial_object_description"));
        // Pages are added in this order, but getNextPage decides the sequence actually shown.
        addPage(primaryPage);

        // Input Dataset Page
        //
        inputDatasetPage = new DatasetApplicationWizardInputDatasetPage("InputDataset");
        inputDatasetPage.setTitle(DatasetEditorPlugin.INSTANCE.getString("_UI_InputDataset_label"));
        inputDatasetPage.setDescription(DatasetEditorPlugin.INSTANCE.getString("_UI_InputDataset_description"));
        addPage(inputDatasetPage);

        // Output Dataset Page
        //
        outputDatasetPage = new DatasetApplicationWizardOutputDatasetPage("OutputDataset");
        outputDatasetPage.setTitle(DatasetEditorPlugin.INSTANCE.getString("_UI_OutputDataset_label"));
        outputDatasetPage.setDescription(DatasetEditorPlugin.INSTANCE.getString("_UI_OutputDataset_description"));
        addPage(outputDatasetPage);
    }

    /**
     * Set the next page based on the Operation Category input.
     * Input is track already by the boolean properties for easy reference.
     */
    public IWizardPage getNextPage(IWizardPage page) {

        IWizardPage nextPage = null;

        // Reads the current choice each time, so changes on the primary page take effect
        // immediately.
        DatasetOperationCategory datasetOperationCategory = DatasetApplicationUtil.datasetApplication.getOperationCategory();
        ApplicationCategory applicationCategory = DatasetApplicationUtil.datasetApplication.getApplicationCategory();

        // Both categories are compared with equals on the values read, so neither may be null
        // here.
        cicsApplication = (applicationCategory.equals(ApplicationCategory.CICS_LITERAL));
        batchApplication = (applicationCategory.equals(ApplicationCategory.BATCH_LITERAL));

        inputOperation = (datasetOperationCategory.equals(DatasetOperationCategory.INPUT_LITERAL));
        outputOperation = (datasetOperationCategory.equals(DatasetOperationCategory.OUTPUT_LITERAL));
        inputOutputOperation = (datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL));

        // The primary page leads to the input page for CICS, input and input/output;
        // otherwise it goes straight to the output page.
        if (page instanceof DatasetApplicationWizardPrimaryPage) {
            // CICS applications always see the input page, even for an output-only operation.
            if (cicsApplication || inputOperation || inputOutputOperation) {
                nextPage = inputDatasetPage;
            } else {
                nextPage = outputDatasetPage;
            }
            // If the next page after input is output change to output page, otherwise don't return a page
        } else if (page instanceof DatasetApplicationWizardInputDatasetPage) {
            // Input-only operations get no next page, which ends the wizard after the input page.
            if (outputOperation || inputOutputOperation) {
                nextPage = outputDatasetPage;
            }
        }
        // Null for the output page and for any page not handled above.
        return nextPage;
    }

    /**
     * Returns the model filled in by the wizard pages.
     */
    protected DatasetApplication createInitialModel() {

        // Returns the shared model itself.
        return DatasetApplicationUtil.datasetApplication;
    }

    /**
     * Generation is done in performFinish(IProject, IProgressMonitor).
     */
    public boolean performFinish() {
        // Returns true without generating, so finishing this wizard on its own creates nothing.
        return true;
    }

    /**
     * Stores the workbench and selection and sets the window title and image.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.workbench = workbench;
        this.selection = selection;
        setWindowTitle(DatasetEditorPlugin.INSTANCE.getString("_UI_Wizard_label"));
        setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(DatasetEditorPlugin.INSTANCE.getImage("full/wizban/NewDataset")));
    }

    /**
     * Returns the dataset model file being generated
     */
    public IFile getModelFile(IProgressMonitor monitor) {

        IFile modelFile = null;

        try {

            String folderName = "/Generation/COBOL/Model";
            // The path is relative to the project container, e.g. program "PROG1" gives
            // /Generation/COBOL/Model/PROG1.dataset.
            String fileName = folderName + File.separator + primaryPage.getProgramName() + ".dataset";

            // Stays null until performFinish(IProject, IProgressMonitor) has stored the project.
            if (project != null) {
                if (project.exists()) {
                    IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
                    IResource targetContainer = workspace.findMember(new Path(project.getName()));

                    // Only inside a container can getFile build the handle; the file need not
                    // exist yet.
                    if ((targetContainer.exists()) && (targetContainer instanceof IContainer)) {
                        modelFile = ((IContainer)targetContainer).getFile(new Path(fileName));
                    }
                }
            }
        } catch(Exception exception) {
            // Errors only print, and the caller receives null.
            exception.printStackTrace();
        }

        return modelFile;
    }

    /**
     * Returns the dataset source file being generated
     */
    public IFile getSourceFile(IProgressMonitor monitor) {

        IFile sourceFile = null;

        try {

            String folderName = "/Generation/COBOL/Source";
            // Program "PROG1" gives /Generation/COBOL/Source/PROG1.cbl, the file revealed after
            // generation.
            String fileName = folderName + File.separator + primaryPage.getProgramName() + ".cbl";

            if (project != null) {
                if (project.exists()) {
                    IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
                    IResource targetContainer = workspace.findMember(new Path(project.getName()));

                    if ((targetContainer.exists()) && (targetContainer instanceof IContainer)) {
                        sourceFile = ((IContainer)targetContainer).getFile(new Path(fileName));
                    }
                }
            }
        } catch(Exception exception) {
            exception.printStackTrace();
        }

        return sourceFile;
    }

    /**
     * Called by the COBOL Project Wizard when generated components need to be added to a project.
     */
    public boolean performFinish(IProject project, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

        // Returns true with nothing generated when the pages were never added.
        if (primaryPage != null) {
            if (primaryPage.isPageValid()) {
                try {

                    // Set before generation so getSourceFile resolves inside this project.
                    this.project = project;

                    // The anonymous operation needs a final reference to the project.
                    final IProject projectFinal = project;

                    WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
                        protected void execute(IProgressMonitor progressMonitor) {
                            try {
                                DatasetApplicationGenerator datasetApplicationGenerator = new DatasetApplicationGenerator();
                                // Exceptions are logged here and do not reach the dialog, and done
                                // is always called.
                                datasetApplicationGenerator.generate(createInitialModel(), projectFinal, primaryPage.getProgramName(), primaryPage.getDriverProgramName(),
                                        primaryPage.getCopyBookName(), progressMonitor);
                            } catch(Exception exception) {
                                DatasetEditorPlugin.INSTANCE.log(exception);
                            } finally {
                                progressMonitor.done();
                            }
                        }
                    };

                    // Built without a parent shell.
                    ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(null);

                    Display display = Display.getDefault();
                    // syncExec runs the dialog on the UI thread and blocks until it closes, so
                    // generation is complete before the reveal below.
                    display.syncExec(new Runnable() {
                        public void run() {
                            try {
                                // Forked and cancelable; failures from the dialog are silently
                                // dropped, so true can be returned after a failed run.
                                progressDialog.run(true, true, operation);
                            } catch(InvocationTargetException exception) {
                            } catch(Exception exception) {
                            }
                        }
                    });

                    IFile theSourceFile = this.getSourceFile(monitor);

                    // Reveal the generated source in the active part
                    workbench = PlatformUI.getWorkbench();
                    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                    if (window == null) {
                        // No active window, so fall back to the first workbench window.
                        int windowCount = workbench.getWorkbenchWindowCount();
                        if (windowCount > 0) {
                            IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
                            // Takes the first window when none is active.
                            window = windows[0];
                        }
                    }
                    if (window != null) {
                        IWorkbenchPage page = window.getActivePage();
                        final IWorkbenchPart activePart = page.getActivePart();
                        if (activePart instanceof ISetSelectionTarget) {
                            final ISelection targetSelection = new StructuredSelection(theSourceFile);
                            // Posted asynchronously so the reveal happens after the current UI
                            // work finishes.
                            getShell().getDisplay().asyncExec(new Runnable() {
                                public void run() {
                                    ((ISetSelectionTarget)activePart).selectReveal(targetSelection);
                                }
                            });
                        }
                    }
                    return true;
                } catch(Exception exception) {
                    DatasetEditorPlugin.INSTANCE.log(exception);
                    return false;
                }
            }
            // Invalid primary-page settings stop generation and report failure.
            return false;
        }
        return true;
    }
}
