package com.ibm.etools.mft.rad.enqueue.wizards;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.internal.ide.misc.ResourceAndContainerGroup;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that asks for a container and name and creates an empty .enqueue file there. It
 * listens for changes in the resource group and revalidates on each one.
 */
public class NewEnqueueFileWizardPage extends WizardPage implements Listener, RADConstants {

	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
		+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users "
		+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	private IStructuredSelection currentSelection;

	// cache of newly-created file
	private IFile newFile;

	private String initialFileName;

	private IPath initialContainerFullPath;

	private Composite topLevel;

	protected RADPlugin fRADPlugin = RADPlugin.getInstance();
		
	/**
	 * Group for the user to enter where to save the queue file. 
	 */
	private ResourceAndContainerGroup resourceGroup;
/**
 * Constructor for NewEnqueueFileWizardPage.
 * 
 * @param pageName java.lang.String
 * @param selection org.eclipse.jface.viewers.IStructuredSelection
 */
public NewEnqueueFileWizardPage(String pageName, IStructuredSelection selection) {
	super(pageName);
	// Stays incomplete until handleEvent gets a valid result from validatePage.
	setPageComplete(false);
	this.currentSelection = selection;
}
/** 
 * Appends the ".enqueue" extension to the file name if it is missing.
 */
public void ensureCorrectExtension() {
	// The check is case sensitive, so "a.ENQUEUE" becomes "a.ENQUEUE.enqueue". A null name before
	// the controls exist would throw.
	if (!getFileName().endsWith(".enqueue")) {
		setFileName(getFileName() + ".enqueue");
	}
}
/* (non-Javadoc)
 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
 */
public void createControl(Composite parent) {	
				
	topLevel = new Composite(parent, SWT.NONE);
	topLevel.setLayout(new GridLayout());
	topLevel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		
	PlatformUI.getWorkbench().getHelpSystem().setHelp(topLevel, "com.ibm.etools.mft.rad.NewEnqueueFileWizard"); //$NON-NLS-1$

	// resource and container group	
	resourceGroup =
		new ResourceAndContainerGroup(
			topLevel,
			this,
			getNewFileLabel(),
			fRADPlugin.getString("WizardNewFileCreationPage.file"),
			false);
	// Don't allow the user to select a file that already exists.
	resourceGroup.setAllowExistingResources(false);	       

	// An initial path set through setContainerFullPath before this point takes priority over the
	// selection.
	initialPopulateContainerNameField();
	
	// initialize the resource name if possible
	if (initialFileName != null) {
		resourceGroup.setResource(initialFileName);
	}

	// initially validate the page state 
	validatePage();

	// Show description on opening
	setErrorMessage(null);
	setMessage(null);
	setControl(topLevel);
		
	 super.setImageDescriptor(fRADPlugin.getImageDescriptor("full/wizban/enqueue_wiz.gif"));
}
/**
 * Creates the given file with the given initial contents. If the file
 * already exists locally, it is refreshed instead.
 * @exception CoreException if the file creation fails
 */
protected void createFile(IFile newFileHandle, InputStream initialContents, IProgressMonitor monitor) throws CoreException {

	if (initialContents == null){
		// With no contents, an empty stream is used so create() makes a zero-length file.
		initialContents = new ByteArrayInputStream(new byte[0]);
	}

	try {
		newFileHandle.create(initialContents, false, monitor);
	} catch (CoreException e) {
		// If the file already existed locally, just refresh to get contents
		if (e.getStatus().getCode() == 374) {
			// A null monitor is passed, so this refresh does not report progress.
			newFileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
		} else {
			throw e;
		}
	}

	// Cancellation is checked only after creation, so a cancelled run may still leave the file in
	// place.
	if (monitor.isCanceled()) {
		throw new OperationCanceledException();
	}

}

/**
 * This method should be used to obtain the handle that represents the eventual file resource.
 * This method does not create the underlying file, it just returns the handle. This
 * method should only be used when the absolute path of the file is required. Otherwise,
 * the handle should be obtained via the content provider.
 * 
 * @param newFileHandle Path new file path
 * @return IFile the file handle
 */
protected IFile createFileHandle(IPath newFileHandle) {
	return ResourcesPlugin.getWorkspace().getRoot().getFile(newFileHandle);
}
/**
 * Creates a new file resource in the selected container and with the selected
 * name. Creates any missing resource containers along the path; does not
 * create missing resources.
 * 
 * @return the created file resource, or <code>null</code> if the file
 *    was not created
 */
public IFile createNewFile() {
	// Repeated calls return the cached file and never create a second one.
	if (newFile != null) {
		return newFile;
	}
	
	final IPath containerPath = resourceGroup.getContainerFullPath();
	IPath filePath = containerPath.append(this.resourceGroup.getResource());
	final IFile newFileHandle = createFileHandle(filePath);
	final InputStream initialContents = getInitialContents();

	// create the new file and cache it if successful

	// workspace modifying ops run as a single workspace operation
	
	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		protected void execute(IProgressMonitor monitor) throws CoreException {
			// Missing folders along the container path are created first, in the same workspace
			// operation as the file.
			new ContainerGenerator(containerPath).generateContainer(monitor);
			createFile(newFileHandle, initialContents, monitor);
		}
	};
	
	try {
		// Runs forked and cancellable; a cancel shows up as InterruptedException, and null is
		// returned with nothing cached.
		getContainer().run(true, true, op);
	} catch (InterruptedException e) {
		return null;
	} catch (InvocationTargetException e) {
		// Core failures show their status in an error dialog; other failures show only their
		// message text.
		if (e.getTargetException() instanceof CoreException) {
			ErrorDialog.openError(getContainer().getShell(),
				fRADPlugin.getString("WizardNewFileCreationPage.errorTitle"),
				null, // no special message
				((CoreException) e.getTargetException()).getStatus());
		} else {
			MessageDialog.openError(getContainer().getShell(),
				fRADPlugin.getString("WizardNewFileCreationPage.internalErrorTitle"),
				fRADPlugin.getString("WizardNewFileCreationPage.internalErrorMessage", e.getTargetException().getMessage())); //$NON-NLS-1$
		}
		return null;
	}	

	// The handle is cached only after success, so a failed attempt can be retried.
	newFile = newFileHandle;

	return newFile;
}
/**
 * Returns the current full path of the containing resource as entered or
 * selected by the user, or its anticipated initial value.
 * 
 * @return the container's full path, anticipated initial value, or
 *    <code>null</code> if no path is known
 */
public IPath getContainerFullPath() {
	return resourceGroup.getContainerFullPath();
}
/**
 * Returns the current file name as entered by the user, or its anticipated
 * initial value.
 * 
 * @return the file name, its anticipated initial value, or
 *   <code>null</code> if no file name is known
 */
public String getFileName() {
	// Before createControl, values set through setFileName are returned from the field.
	if (resourceGroup == null)
		return initialFileName;
		
	return resourceGroup.getResource();
}
/**
 * Returns a stream containing the initial contents to be given to new file
 * resource instances. <b>Subclasses</b> may wish to override. This default
 * implementation provides no initial contents.
 * 
 * @return initial contents input stream
 */
protected InputStream getInitialContents() {
	return null;
}
/**
 * Returns the label to display in the controls containing the resource's
 * file name.
 * 
 * @return the label string
 */
protected String getNewFileLabel() {
	return fRADPlugin.getString("WizardNewFileCreationPage.fileLabel");
}

/* (non-Javadoc)
 * Method declared in Listener.
 */
public void handleEvent(Event event) {
	setPageComplete(validatePage());

}
/**
 * Sets the initial container of this wizard page from the initial container
 * path, or else from the first element of the current selection.
 */
protected void initialPopulateContainerNameField() {
	if (initialContainerFullPath != null) {
		resourceGroup.setContainerFullPath(initialContainerFullPath);
		return;
	}
			
	Iterator it = currentSelection.iterator();
	if (it.hasNext()) {
		Object object = it.next();
		IResource selectedResource = null;
	 
		if(object instanceof IResource) {
			selectedResource = (IResource)object;
		} else if (object instanceof IAdaptable) {
			// Adapters such as items from other views are accepted if they can adapt to IResource.
			IResource resourceAdapter = (IResource) ((IAdaptable)object).getAdapter(IResource.class);
			if(resourceAdapter != null) {
				selectedResource = resourceAdapter;
			}
		}

		if(selectedResource != null) {		    		    
			if(selectedResource.getType() == IResource.FILE) {
				// A selected file stands for its parent folder.
				selectedResource = selectedResource.getParent();
			}
				
			// An inaccessible container, such as a closed project, is not preselected.
			if(selectedResource.isAccessible()) {
				resourceGroup.setContainerFullPath(selectedResource
						.getFullPath());
			}
		}		
	}
}

	/**
	 * Sets the full path of the desired container, or <code>null</code> if
	 * there is no desired container.
	 */
	public void setContainerFullPath(IPath path) {
		if (resourceGroup == null) {
			initialContainerFullPath = path;
		} else {
			resourceGroup.setContainerFullPath(path);
		}
	}
	/**
	 * Sets the file name of the new file, or <code>null</code> if none
	 */
	public void setFileName(String fileName) {
		if (resourceGroup == null) {
			initialFileName = fileName;
		} else {
			resourceGroup.setResource(fileName);
		}
	}
	/**
	 * Validates the file name, the resource group and whether the file already
	 * exists on disk, and updates the page's messages accordingly.
	 *
	 * @return whether this page's controls currently all contain valid values
	 */
	protected boolean validatePage() {
		boolean valid = true;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String fileName = getFileName();

		// A null or invalid name stops validation here and leaves any earlier message in place.
		IStatus nameStatus = workspace.validateName(fileName, IResource.FILE);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}
		
		if (!resourceGroup.areAllValuesValid()) {
			// problem types 1 and 5 are shown as plain messages, others as errors
			if (resourceGroup.getProblemType() == 1
			   || resourceGroup.getProblemType() == 5 ){
				setMessage(resourceGroup.getProblemMessage());
				setErrorMessage(null);					
			} else {
				setErrorMessage(resourceGroup.getProblemMessage());
			}
			valid = false;
		}

		IPath path = workspace.getRoot().getLocation();
		// The file system check needs a container path; if the resource group has none, this call
		// can fail.
		path = path.append(this.getContainerFullPath());
		
		// Checks the disk directly, so a file that exists locally but not in the workspace still
		// blocks the name.
		File file = new File(path.toOSString(), fileName);
		if (file.exists()) {						
			// This error replaces any message from the resource group, so only the file-exists
			// error is shown.
			setErrorMessage(fRADPlugin.getString("WizardNewFileCreationPage.fileExistsMessage",file.getPath()));
			valid = false;	
		}

		if (valid) {
			setMessage(null);
			setErrorMessage(null); 
		}
		
		return valid;
	}
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Focus moves to the resource group each time the page is shown.
			resourceGroup.setFocus();
		}
	}
}
