package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
* Rename the selected resource to a chosen name.
* Makes sure that only one resource is selected, and asks for confirmation if it is read-only.
*/
public class RenameResourceAction extends ResourceBaseProgressAction {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" //$NON-NLS-1$ 
			+ "Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users " 
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Sample Vendor."; //$NON-NLS-1$

	private static final String PROPERTY_QUALIFIER = "RenameResourceAction."; //$NON-NLS-1$
	/**
	 * Read by invokeOperation. run sets it just before calling super.run().
	 */
	private IPath newPath;

	public RenameResourceAction(Shell shell) {
		super(shell);
	}

	/**
	 * Performs checks on the given resource to ensure that it wasn't read-only or null.
	 * @return <code>true</code> if the user requested to go forward with the rename, <code>false</code> otherwise.
	 */
	private boolean checkReadOnlyAndNull(IResource resource) {
		if (resource == null) {
			return false;
		}
		if (resource.isReadOnly()) {
			return MessageDialog.openQuestion(shell, NavigatorMessages.getString("RenameResourceAction.checkTitle"), NavigatorMessages.format("RenameResourceAction.readOnlyCheck", new Object[] {resource.getName()}));  //$NON-NLS-1$//$NON-NLS-2$
		}
		return true;
	}

	String getOperationMessage() {
		return NavigatorMessages.getString("RenameResourceAction.progress"); //$NON-NLS-1$
	}

	/**
	 * Enabled only for a single element that the base class accepts and that yields exactly one
	 * resource.
	 */
	private boolean getUpdateValue(IStructuredSelection selection) {
		//if multiple selection then return false.
		if (selection.size() > 1) {
			return false;
		}
		//if base does not allow then return false.
		if (!super.updateSelection(selection)) {
			return false;
		}
		//if the selection does not hold exactly one resource then return false.
		List selectedResources = getSelectedResources();
		if (selectedResources.size() != 1) {
			return false;
		}
		return true;
	}

	protected IInputValidator getValidator(Object object) {
		return new RenameResourceValidator(object);
	}

	void invokeOperation(Object object, IProgressMonitor monitor) throws CoreException {
		IResource resource = getAdaptedResource(object);
		if (resource == null) {
			return;
		}
		// 100 units of work: half for the move, half for NavigatorUtils.refactor.
		monitor.beginTask("", 100); //$NON-NLS-1$
		IWorkspace workspace = resource.getWorkspace();
		IWorkspaceRoot workspaceRoot = workspace.getRoot();
		if (resource.getType() == IResource.PROJECT) {
			IProject project = (IProject) resource;
			IProjectDescription description = project.getDescription();
			// For a project, only the first path segment is the new name; for example, "/NewProj"
			// gives "NewProj". Projects are moved by description rather than by path.
			description.setName(newPath.segment(0));
			project.move(description, true, monitor);			
		} else {
			// KEEP_HISTORY keeps local history across the move. The move happens before refactor,
			// which is given the old handle and the new path.
			resource.move(newPath, IResource.KEEP_HISTORY, new SubProgressMonitor(monitor, 50));
			NavigatorUtils.refactor(resource, newPath, new SubProgressMonitor(monitor, 50));
		}
	}

	/**
	 * Displays a dialog so that the user can input a new name for the
	 * resource.
	 *
	 * @returns The new name for the resource. Returns <code>null</code> if
	 * the object does not adapt to a resource.
	 * @throws InterruptedException
	 * Thrown when the user pressed the Cancel button in the dialog text.
	 */
	protected String queryNewResourceName(Object object) throws InterruptedException {
		IResource resource = getAdaptedResource(object);
		if (resource == null) {
			return null;
		}
		InputDialog dialog = new InputDialog(shell, NavigatorMessages.getString("RenameResourceAction.inputDialogTitle"), NavigatorMessages.getString("RenameResourceAction.inputDialogMessage"), resource.getName(), getValidator(resource)); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setBlockOnOpen(true);
		// Cancel is signalled by InterruptedException rather than null. This lets run tell it
		// apart from an object with no resource.
		if (dialog.open() == Window.CANCEL) {
			throw new InterruptedException();
		}
		return dialog.getValue();
	}

	public void run() {
		Object element = getStructuredSelection().getFirstElement();
		IResource resource = getAdaptedResource(element);
		if (!checkReadOnlyAndNull(resource)) {
			return;
		}

		String newName;
		try {
			newName = queryNewResourceName(element);
		} catch (InterruptedException e) {
			return;
		}
		if (newName == null || newName.equals("")) //$NON-NLS-1$
			return;

		//determine new path
		IPath wsPath = resource.getFullPath().removeLastSegments(1).append(newName);
		newPath = wsPath;

		super.run();
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		return getUpdateValue(selection);
	}
}
