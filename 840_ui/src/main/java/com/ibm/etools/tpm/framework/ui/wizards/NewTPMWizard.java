/*
 * Implements a new-file wizard that writes a TPM model file and links it to a target model. A
 * single NewTPMWizardPage fills the shared NewTPMWizardConfiguration. performFinish reads the
 * container and file name from it and runs doFinish as a forked, non-cancelable operation.
 * doFinish creates an empty file unless an existing TPM was chosen, and gets a resource from the
 * shared transactional editing domain. Inside a recorded command it adds a new TransformModel and
 * puts a marker on the target model pointing back to the TPM. It then saves the resource and can
 * open the file in an editor.
 */
package com.ibm.etools.tpm.framework.ui.wizards;

import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class NewTPMWizard extends Wizard implements INewWizard {


    /**
     * Shared with the page: the page records the user's choices here, and performFinish and
     * doFinish read them back.
     */
    private NewTPMWizardConfiguration configuration = new NewTPMWizardConfiguration();
    
    private NewTPMWizardPage page;
    private ISelection selection;
    /**
     * Both shorter constructors pass true, so only the three-argument form can stop the editor
     * from opening.
     */
    private boolean openOnFinish; 


	/**
	 * Constructor for NewTPMWizard.
	 */
	public NewTPMWizard() {
        this(null, true);
	}

    public NewTPMWizard(ISelection selection){
        this(selection, true);
    }

        
	public NewTPMWizard(ISelection selection, boolean openOnFinish) {
        super();
		// Needed because performFinish runs its work through getContainer().run with a progress
		// monitor.
		setNeedsProgressMonitor(true);
		setWindowTitle(WizardMessages.NewTPMWizard_Title);
        this.selection = selection;
        this.openOnFinish = openOnFinish;
	}
	
	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
        // Uses whichever selection was set last, from the constructor or from init.
        page = new NewTPMWizardPage(selection, configuration);
		addPage(page);
	}

	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. We will create an operation and run it
	 * using wizard as execution context.
	 */
	public boolean performFinish() {
        // Read before the operation runs so the values are fixed when the forked thread starts;
        // both are final so the anonymous runnable can capture them.
        final String containerName = configuration.getTPMContainerName();
		final String fileName =configuration.getTPMFileName();
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(containerName, fileName, monitor);
				} catch (CoreException e) {
					// IRunnableWithProgress.run may only throw InvocationTargetException or
					// InterruptedException, so CoreException is wrapped here and unwrapped again
					// when caught below.
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// The first argument forks the work off the UI thread and the second makes it
			// non-cancelable.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			// Returning false keeps the wizard open.
			return false;
		} catch (InvocationTargetException e) {
			// The wrapped cause's message, such as a missing container, is what the user sees in
			// the error dialog.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), WizardMessages.NewTPModelWizardErrorDialogTitle, realException.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * The worker method. It will find the container, create the
	 * file if missing or just replace its contents, and open
	 * the editor on the newly created file.
	 */
	private void doFinish(
		String containerName,
		String fileName,
		final IProgressMonitor monitor)
		throws CoreException {
		// Five units total: file, resource, model, marker, open. With an existing TPM the model
		// step's worked call is skipped, so only four are reported.
		monitor.beginTask(NLS.bind(WizardMessages.NewTPModelWizardCreateTPMTaskText,fileName), 5);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(new Path(containerName));
		// throwCoreException always throws, so the cast below is reached only for an existing
		// container such as a project or folder.
		if (resource == null || !resource.exists() || !(resource instanceof IContainer)) {
			throwCoreException(NLS.bind(WizardMessages.NewTPModelWizardErrorContainerDoesNotExist, containerName));
		}
		IContainer container = (IContainer) resource;
		// getFile only builds a handle; nothing exists on disk yet.
		final IFile file = container.getFile(new Path(fileName));
		TransactionalEditingDomain eglDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain"); //$NON-NLS-1$
		try {                                                   
			if(!configuration.isUseExistingTPM){//we don't create a wizard for existing TPMS, so don't worry about creating one
				monitor.setTaskName(WizardMessages.NewTPModelWizardCreateResourceTaskText);
				//create the file with empty contents
				InputStream stream = new ByteArrayInputStream(new String("").getBytes()); //$NON-NLS-1$
				if (file.exists()) {
					// Both calls force the write; setContents also keeps local history, and either
					// way the file ends up with zero bytes.
					file.setContents(stream, true, true, monitor);
				} else {
					file.create(stream, true, monitor);
				}
				// An IOException from close is caught by the outer catch, which also skips saving
				// the model.
				stream.close();
			}
			monitor.worked(1);
			monitor.setTaskName(WizardMessages.NewTPModelWizardCreateResourceSetTaskText);
			ResourceSet resourceSet = eglDomain.getResourceSet();                
			// The URI is built from the file's location on disk, so the resource is keyed by its
			// file-system path.
			URI fileURI = URI.createFileURI(file.getRawLocation().toOSString());
			final Resource modelResource; 
			if(!configuration.isUseExistingTPM()){//create a new resource if an existing TPM wasn't selected.
				// createResource makes an empty, unloaded resource; its content is added inside
				// the command below.
				modelResource = resourceSet.createResource(fileURI);
			}else{
				// true forces the existing file to be read, so its current contents are kept.
				modelResource = resourceSet.getResource(fileURI, true);//load the existing TPM grabbed from the selection
			}
			monitor.worked(1);
			monitor.setTaskName(WizardMessages.NewTPModelWizardCreateModelTaskText);
			// A model is created in both branches but is attached only for a new TPM.
			final TransformModel model = ModelFactory.eINSTANCE.createTransformModel();
			// A RecordingCommand runs doExecute inside a write transaction of the domain, which a
			// transactional domain requires before its resources can be changed.
			Command cmd = new RecordingCommand(eglDomain) {
				protected void doExecute() {
					if (!configuration.isUseExistingTPM()){//only add to the model if this is a new TPM
						String targetName = configuration.getTargetModelFileName();
						model.setTargetModelFile(targetName);
						monitor.worked(1);
						modelResource.getContents().add(model);
					}
					monitor.setTaskName(WizardMessages.NewTPModelWizardCreateMarkerTaskText);
					// The target model path is resolved against the workspace root, so it must be
					// the full workspace path of an existing resource.
					IResource targetModelResource = ResourcesPlugin.getWorkspace().getRoot().findMember(configuration.getTargetModelFilePath());
				    try {
					  IMarker targetModelMarker = targetModelResource.createMarker("com.ibm.etools.tpm.framework.ui.modelMarker"); //$NON-NLS-1$
					  // The marker stores the TPM file's path in OS form so the target model can
					  // be related back to its TPM.
					  targetModelMarker.setAttribute("transformationParametersModel", configuration.getTPMFilePath().toOSString()); //$NON-NLS-1$
					} catch (CoreException e) {
						// A failed marker creation is only logged; the command still completes and
						// the resource is still saved.
						Debug.log("Core Exception occurred during creation of TPM from UML", e); //$NON-NLS-1$
					}
					monitor.worked(1);
					
				}
			};
			try {
				((TransactionalCommandStack)eglDomain.getCommandStack()).execute(cmd, null);
				Map options = new HashMap();
				options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
				// The resource is saved with the UTF-8 encoding option.
				modelResource.save(options);
			} catch (RollbackException rbe) {
				Debug.log("Transaction Rollback:  Create Transform Action rolled back due to validation errors", rbe); //$NON-NLS-1$
			} catch (InterruptedException e) {
				Debug.log("Transaction Interrupted:  Create Transform Action interrupted", e); //$NON-NLS-1$
			}
		} catch (IOException e) {
		}
		if (openOnFinish) {
			monitor.setTaskName(WizardMessages.NewTPModelWizardOpenFileTaskText);
			// asyncExec hands the editor opening to the UI thread, because doFinish runs in a
			// forked thread; it runs after doFinish returns control.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					try {
						IDE.openEditor(page, file, true);
					} catch (PartInitException e) {
					}
				}
			});
		}
		monitor.worked(1);
	}
	
	private void throwCoreException(String message) throws CoreException {
		IStatus status =
			new Status(IStatus.ERROR, "com.ibm.etools.tpm.framework.ui", IStatus.OK, message, null); //$NON-NLS-1$
		throw new CoreException(status);
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The stored selection is passed to the page when addPages runs.
		this.selection = selection;
	}
    
    public NewTPMWizardConfiguration getConfiguration() {
        return configuration;
    }
}
