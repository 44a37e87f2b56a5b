package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.cobol.ui.ICobolProjectWizard;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.generation.DatasetApplicationConstants;
import com.ibm.etools.wdz.devtools.dataset.generation.DatasetApplicationGenerator;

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
 * This is a simple wizard for creating a new model file.
 */
public class DatasetApplicationWizard extends Wizard implements INewWizard, ICobolProjectWizard {
	/**
	 * Fields initialised in declaration order; datasetFactory relies on datasetPackage already
	 * being set.
	 */
	protected DatasetPackage datasetPackage = DatasetPackage.eINSTANCE;
	
	protected DatasetFactory datasetFactory = datasetPackage.getDatasetFactory();

	/**
	 * The selection the wizard was started with.
	 */
	protected IStructuredSelection selection;

	/**
	 * The workbench for the wizard.
	 */
	protected IWorkbench workbench;

	/**
	 * The page where the user inputs the data describing the application and program parameters
	 */
	protected DatasetApplicationWizardInitialObjectCreationPage initialObjectCreationPage;

	/**
	 * The project that receives the generated resources
	 */
	protected IProject project = null;


	/**
	 * Creates the wizard.
	 */
	public DatasetApplicationWizard() {
		super();
	}

	/**
	 * This is the one page of the wizard.
	 */
	public void addPages() {
		// Create a page, set the title, and the initial model file name.
		//
		initialObjectCreationPage = new DatasetApplicationWizardInitialObjectCreationPage("Application"); //$NON-NLS-1$
		initialObjectCreationPage.setTitle(DatasetEditorPlugin.INSTANCE.getString("_UI_DatasetModelWizard_label")); //$NON-NLS-1$
		initialObjectCreationPage.setDescription(DatasetEditorPlugin.INSTANCE.getString("_UI_Wizard_initial_object_description")); //$NON-NLS-1$
		addPage(initialObjectCreationPage);
	}

	/**
	 * Create the model.
	 */
	protected DatasetApplication createInitialModel() {
		return initialObjectCreationPage.getDatasetApplication();
	}

	/**
	 * Do the work after everything is specified.
	 */
	public boolean performFinish() {
		// The real work happens in performFinish(IProject, IProgressMonitor), which the COBOL
		// project wizard calls once the project exists.
		return true;
	}

	/**
	 * This records the workbench and selection and sets up the window title and image.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(DatasetEditorPlugin.INSTANCE.getString("_UI_Wizard_label")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(DatasetEditorPlugin.INSTANCE.getImage("full/wizban/NewDataset"))); //$NON-NLS-1$
	}

	/**
	 * This builds the file where the generated model will live.
	 * @param monitor The progress monitor
	 * @return the model file used in the wizard
	 */
	public IFile getModelFile(IProgressMonitor monitor) {
		IFile result    = null;

		try{
			String programModelPath  =  DatasetApplicationConstants.PROGRAM_MODEL_ROOT_PATH;
			// Mirrors DatasetApplicationGenerator.getModelFile so both resolve the same model
			// file.
			String filePath          =  programModelPath + File.separator + this.initialObjectCreationPage.getProgramName() +
			                               DatasetApplicationConstants.MODEL_EXTENSION;

			if(project != null){
				if(project.exists()){
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IResource resource = root.findMember(new Path(project.getName()));
					if(resource.exists() && resource instanceof IContainer){
						IContainer container = (IContainer) resource;
						result = container.getFile(new Path(filePath));
					}			
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}


		return result;
	}


	/**
	 * This builds the file where the generated COBOL program will live.
	 * @param monitor The progress monitor
	 * @return the cobol source file for the program
	 */
	public IFile getSourceFile(IProgressMonitor monitor) {
		IFile result    = null;

		try{
			String programModelPath = DatasetApplicationConstants.COBOL_PROGRAM_ROOT_PATH;
			// Points at the generated program "<source root>/<programName>.cbl", which is selected
			// after generation.
			String filePath         = programModelPath + File.separator + this.initialObjectCreationPage.getProgramName() +   
			DatasetApplicationConstants.COBOL_EXTENSION; 

			if(project != null){
				if(project.exists()){
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IResource resource = root.findMember(new Path(project.getName()));
					if(resource.exists() && resource instanceof IContainer){
						IContainer container = (IContainer) resource;
						result = container.getFile(new Path(filePath));
					}			
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * Method is from ICobolProjectWizard and is called when the project was created.
	 * It should perform the processing of the model data. 
	 * @param project the project to create resource for
	 * @param monitor the progress monitor to use
	 * @return if the execution performed successfully.
	 */
	public boolean performFinish(IProject project, final IProgressMonitor monitor)throws InvocationTargetException, InterruptedException {
		if (this.initialObjectCreationPage.isPageValid()) {
			try {	
				this.project = project;
				// Wrapping generation in a WorkspaceModifyOperation batches the folder, model and
				// source changes into one workspace operation.
				WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor)  {
						try{
							DatasetApplicationGenerator  wsGenerator = new DatasetApplicationGenerator();
							wsGenerator
							.generate(createInitialModel(), project, 
									initialObjectCreationPage.getProgramName(), 
									initialObjectCreationPage.getDriverProgramName(), 
									initialObjectCreationPage.getCopyBookName(), monitor);
						} catch(Exception e){
							// Generation errors are only logged; performFinish still goes on and
							// returns true.
							DatasetEditorPlugin.INSTANCE.log(e);
						} finally {
							monitor.done();
						}
					}
				};			
				
				
				final ProgressMonitorDialog monitorDialog =  new ProgressMonitorDialog(null);
				Display  display = Display.getDefault();
				
				// syncExec runs the progress dialog on the UI thread and blocks until the fork
				// finishes, so the source file exists before it is selected below.
				display.syncExec(new Runnable()
				{
					public void run()
					{
						try
						{
							// Forked and cancelable; exceptions from the dialog are swallowed
							// here.
							monitorDialog.run(true, true, operation);
						}
						catch (InvocationTargetException e)
						{
						}
						catch (Exception exception)
						{
						}
					}
				});

				// Select the new file resource in the current view.
				//
				IFile resource = getSourceFile(monitor);
				
				workbench = PlatformUI.getWorkbench();
				IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();

				// Falls back to the first open window when none is active, such as when called
				// from a non-UI context.
				if (workbenchWindow == null)
				{
					int size = workbench.getWorkbenchWindowCount();
					if (size > 0)
					{
						IWorkbenchWindow [] windows = workbench.getWorkbenchWindows();
						workbenchWindow = windows[0];
					}
				}
				if (workbenchWindow != null)
				{
					IWorkbenchPage page = workbenchWindow.getActivePage();
					final IWorkbenchPart activePart = page.getActivePart();
					if (activePart instanceof ISetSelectionTarget)
					{
						// A null resource from getSourceFile would make this selection hold null.
						final ISelection targetSelection = new StructuredSelection(resource);
						// Deferred so selection happens after the wizard dialog finishes closing.
						getShell().getDisplay().asyncExec
						(new Runnable()
						{
							public void run()
							{
								((ISetSelectionTarget)activePart).selectReveal(targetSelection);
							}
						});
					}
				}
		        // Now we are all done 
				return true;
			} catch(Exception e){
				DatasetEditorPlugin.INSTANCE.log(e);
				return false;
			} 
		}      
		return false;
	}	

}
