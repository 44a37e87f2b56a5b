package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.j2ee.common.dialogs.J2EEProjectSelectionValidator;
import com.ibm.etools.model2.base.Model2BasePlugin;
import com.ibm.etools.model2.base.nls.ResourceHandler;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Abstract implementation of a wizard page that creates a "model" file.
 */
public abstract class Model2NewFileWizardPage extends WizardPage implements
		Listener {

	private Text folderText;

	private Button folderButton;

	private Text fileNameText;

	private String initialFileName = null;

	private IStructuredSelection initialSelection;

	private IContainer folder;

	/**
	 * Get the help context ID for this page
	 */
	protected abstract String getHelpContext();
	
	/**
	 * Get the suffix for the name of the file that this page will create
	 */
	protected abstract String getFileNameExtension();
	
	/**
	 * Get the contents of the file that this page will create
	 */
	protected abstract InputStream getFileContents();
	
	/**
	 * Creates the page; the initial selection is used to preselect the folder.
	 * 
	 * @param pageName
	 * @param initialSelection
	 */
	public Model2NewFileWizardPage(String pageName, IStructuredSelection initialSelection) {
		super(pageName);
		this.initialSelection = initialSelection;
	}

	/**
	 * The folder is worked out lazily from the initial selection once; initialSelection is cleared
	 * afterwards so a rejected selection is not retried.
	 */
	protected IContainer getFolder() {
		if (folder == null && initialSelection != null) {
			// This local shadows the field; only a container that passes the project check is
			// copied into this.folder.
			IContainer folder = null;
			if (initialSelection.size() == 1) {
				// Get the target resource
				Object element = initialSelection.getFirstElement();
				IResource resource = null;
				if (element instanceof IResource)
					resource = (IResource) element;
				else if (element instanceof IAdaptable)
					resource = (IResource) ((IAdaptable) element)
							.getAdapter(IResource.class);

				if (resource != null) {
					// Any other resource type, such as the workspace root, leaves the folder
					// unset.
					switch (resource.getType()) {
					case IResource.FILE:
						folder = resource.getParent();
						break;
					case IResource.FOLDER: 
					case IResource.PROJECT:
							folder = (IContainer) resource;
					}
				}
			}
			
			// filter out stuff we don't want
			if (folder != null) {
				if (isValidContainerSelection(folder.getFullPath()) == null)
					this.folder = folder;
			}
			// Clearing happens even when no folder was found, so later calls return null until the
			// user browses.
			initialSelection = null;
		}
		return folder;
	}
	
	protected IVirtualComponent getComponent() {
		if (getFolder() != null) {
			return Model2Util.findComponent(getFolder().getProject());
		}
		else
			return null;
	}
	
	protected String getFolderString() {
		return getFolder() != null ? getFolder().getFullPath().toString() : ""; //$NON-NLS-1$
	}
	
	/**
	 * The extension is appended only when missing, so "a" and "a.ext" both give "a.ext".
	 */
	protected String getFileName() {
		String suffix = getFileNameExtension();	
		String fileName = fileNameText.getText();
		if (!fileName.endsWith(suffix))
			fileName = fileName + suffix;
		return fileName;
	}
	
	/**
	 * Create the control for this wizard page; subclasses may override the template methods to
	 * do additional work, but all other overriding should be avoided
	 */
	public void createControl(Composite parent) {
		Composite composite = WidgetUtils.createComposite(parent, 3);
		composite.setFont(parent.getFont());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				getHelpContext());

		// Each row fills three grid columns, matching the three-column composite; the order fixes
		// the row order.
		createFolderControls(composite);
		createFileNameControls(composite);
		createExtraControls(composite);

		setControl(composite);
		// Validating on creation shows an error at once when no usable folder was preselected.
		setPageComplete(validatePage());
	}

	/**
	 * Template method.  Clients should override to create any context-specific controls
	 */
	protected void createExtraControls(Composite composite) {
	}

	private void createFolderControls(Composite composite) {
		// Control contains three fields
		WidgetUtils.createLabel(composite,
				ResourceHandler.wizards_common_label_folder);
		folderText = WidgetUtils.createText(composite,
				SWT.READ_ONLY | SWT.BORDER);
		folderText.setText(getFolderString());
		folderButton = WidgetUtils.createPushButton(composite,
				ResourceHandler.Button_Browse_r_UI_);
		folderButton.addListener(SWT.Selection, this);
	}
	
	private void createFileNameControls(Composite composite) {
		// Label, text field and an empty filler label
		WidgetUtils.createLabel(composite,
				ResourceHandler.wizards_common_label_fileName);
		fileNameText = WidgetUtils.createText(composite);
		// initFileName must be called before createControl for the name to appear in the field.
		if (initialFileName != null)
			fileNameText.setText(initialFileName);
		fileNameText.addListener(SWT.Modify, this);
		WidgetUtils.createLabel(composite, ""); //$NON-NLS-1$
	}

	/**
	 * Returns true only when validate reports no error; the message, or null, is always shown on
	 * the page.
	 */
	private boolean validatePage() {
		String errorMessage = validate();
		setErrorMessage(errorMessage);
		if (errorMessage == null)
			return true;
		
		return false;
	}
	
	/**
	 * Template method.  Clients should override to perform any context-specific
	 * validation.
	 * @return an error message if the current page state is not valid or null if it is
	 */
	protected String validate() { 
		// Check that there is a folder available
		if (getFolder() == null) 
			return ResourceHandler.Model2NewFileWizardPage_error_noFolder;
	
		// Validation 1: Does the File name contain only the file extension?
		String fileName = getFileName();
		
		// A name that is only the extension, such as an empty field plus suffix, counts as no file
		// name.
		if (fileName.equals(getFileNameExtension()))
			return ResourceHandler.Model2NewFileWizardPage_error_noFile;
		
	    // Validation 2: Is the file name valid? 
	    IStatus status = ResourcesPlugin.getWorkspace().validateName(fileName, IResource.FILE);
	    if (status != null && status.getCode() != IStatus.OK)
	    	return NLS.bind(ResourceHandler.Model2NewFileWizardPage_error_badName, status.getMessage());

	    // Validation 3: Does a file with this name already exist?
	    if (getFolder().findMember(fileName) != null)
	    	return ResourceHandler.Model2NewFileWizardPage_error_fileExists;
		
		return null;
	}
	
	protected IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}
	
	public void handleEvent(Event evt) {
		// The browse dialog opens at the current folder, or at the workspace root when none is
		// set.
		if (evt.widget == folderButton) {
			// Create a selection dialog and open that up
			IContainer container = getFolder() != null ? getFolder() : getWorkspaceRoot();
			ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), 
					container, false, null);
			dialog.showClosedProjects(false);
			dialog.setValidator(new ISelectionValidator() {
				public String isValid(Object selection) {
					return isValidContainerSelection(selection);
				}
			});
			dialog.open();
			Object results[] = dialog.getResult();
			if (results != null && results.length > 0 && results[0] instanceof IPath) {
				IContainer container2 = containerFromPath((IPath) results[0]);
				// The old component is read before the folder changes so that a move to another
				// project can be detected.
				IVirtualComponent oldComponent = getComponent();
				this.folder = container2;
				folderText.setText(getFolderString());
				// getComponent is called on the new folder here and its result compared with the
				// old one.
				if (!getComponent().equals(oldComponent))
					handleComponentChanged();
			}
		}
		else if (evt.widget == fileNameText) {
			// do nothing
		}

		// Validate
		setPageComplete(validatePage());
	}

	/**
	 * Template method. Clients can override to determine if the new component is
	 * okay, and act based on whether it is so
	 */
	protected void handleComponentChanged() {
	}

	/**
	 * Checks whether the object is a valid container selection.
	 * @param selection  Should be an IPath.
	 * 
	 * @return error message, if any, to display in a dialog
	 */
	private String isValidContainerSelection(Object selection) {
		IContainer container = null;
		if (selection instanceof IPath) {
			container = containerFromPath((IPath) selection);
		}
		return isValidContainer(container);
	}
	
	protected String isValidContainer(IContainer container) {
		// Only the enclosing project is checked, so any folder inside an accepted project is
		// allowed.
		IPath selectionPath = container == null ? null : container.getProject().getFullPath();
		ISelectionValidator webProjectValidator = new J2EEProjectSelectionValidator(2);
		
		return webProjectValidator.isValid(selectionPath);
	}
	
	private IContainer containerFromPath(IPath path) {
		IContainer container;
		// One path segment names a project; longer paths name a folder beneath a project.
		if (path.segmentCount() > 1)
			container = ResourcesPlugin.getWorkspace().getRoot().getFolder(path);
		else
			container = ResourcesPlugin.getWorkspace().getRoot().getProject(path.toString());
		return container;
	}
	
	/**
	 * Create the new file and return it
	 */
	public IFile createNewFile() {
		// create the new file and cache it if successful
		final IFile newFileHandle = getFolder().getFile(new Path(getFileName()));
		// The contents are fetched on the UI thread before the operation is forked.
		final InputStream initialContents = getFileContents(); 

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException,
					InterruptedException {
				try {
					monitor.beginTask(
							ResourceHandler.WizardNewFileCreationPage_progress,
							1000);
					// The whole progress range goes to the create call; true forces creation over
					// unsynchronised local files.
					newFileHandle.create(initialContents, true, new SubProgressMonitor(
							monitor, 1000));
				}
				finally {
					monitor.done();
				}
			}
		};
		
		try {
			// The operation runs forked and cancellable; a cancel returns null without a dialog.
			getContainer().run(true, true, op);
			return newFileHandle;
		} catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			// CoreException failures carry a status that the error dialog shows; anything else is
			// logged and shown by its message.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						ResourceHandler.WizardNewFileCreationPage_errorTitle,
						null, // no special message
						((CoreException) e.getTargetException()).getStatus());
			} else {
				// CoreExceptions are handled above, but unexpected runtime
				// exceptions and errors may still occur.
				Model2BasePlugin.getLogger().log(e.getTargetException());
				MessageDialog
						.openError(
								getContainer().getShell(),
								ResourceHandler.WizardNewFileCreationPage_internalErrorTitle,
								NLS
										.bind(
												ResourceHandler.WizardNewFileCreationPage_internalErrorMessage,
												e.getTargetException()
														.getMessage()));
			}
		}
		return null;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus goes to the file name each time the page is shown, since the folder is usually
		// preselected.
		if (visible)
			fileNameText.setFocus();
	}

	public void initFileName(String fileName) {
		initialFileName = fileName;
	}
}
