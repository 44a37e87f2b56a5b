/*
 * Renames the single selected resource through an input dialog and then performs the rename with
 * progress. run rejects a null resource and a read-only one the user does not confirm, asks for a
 * name checked by RenameResourceValidator, stores the target path in newPath, and then defers to
 * the base progress action. invokeOperation reads newPath, so newPath must be set before it runs.
 * Projects are renamed through their description; other resources are moved and then passed to
 * NavigatorUtils.refactor.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.NavigatorUtils;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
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

public class RenameResourceAction extends ResourceBaseProgressAction {
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor "+ //$NON-NLS-1$
		"5724-E11, 5724-E26 "+ //$NON-NLS-1$
		"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
		
	private static final String PROPERTY_QUALIFIER = "RenameResourceAction."; //$NON-NLS-1$
	/**
	 * Holds the target path from the most recent run; it is set by run and read by
	 * invokeOperation.
	 */
	private IPath newPath;
	private static String CHECK_RENAME_TITLE =
		NavigatorMessages.getString(PROPERTY_QUALIFIER + "checkTitle"); //$NON-NLS-1$
	private static String CHECK_RENAME_MESSAGE =
		NavigatorMessages.getString(PROPERTY_QUALIFIER + "readOnlyCheck"); //$NON-NLS-1$
	
	public RenameResourceAction(Shell shell, ResourceTreeViewer viewer) {
		super(shell, viewer);
	}

	/**
	 * If the passed-in resource is read-only warn the user and ask
	 * for permission.  Get the go-ahead.
	 */
	private boolean checkReadOnlyAndNull(IResource currentResource) {
		if (currentResource == null)
			return false;

		// A read-only resource needs an explicit yes; its name fills the first placeholder of the
		// message.
		if (currentResource.isReadOnly()) {
			if (!(MessageDialog
				.openQuestion(
					shell,
					CHECK_RENAME_TITLE,
					MessageFormat.format(CHECK_RENAME_MESSAGE, new Object[] { currentResource.getName() })))) {
				return false;
			}
		}
		return true;
	}

	String getOperationMessage() {
        return NavigatorMessages.getString(PROPERTY_QUALIFIER + "progress"); //$NON-NLS-1$
	}

	protected IInputValidator getValidator(Object object, ResourceTreeViewer viewer) {
		return new RenameResourceValidator(object, viewer);
	}

	void invokeOperation(Object object, IProgressMonitor monitor) throws CoreException {

		IResource resource = getAdaptedResource(object);
		if (resource == null)
			return;
		
		// Progress runs to 100 units; for a file or folder the move and the refactor step each get
		// half.
		monitor.beginTask("", 100); //$NON-NLS-1$

		// Renaming a project
		resource.getWorkspace().getRoot();
		if (resource.getType() == IResource.PROJECT) {
			IProject project = (IProject)resource;
			IProjectDescription desc = project.getDescription();
			// A project's path has one segment, e.g. renaming to NewProj gives newPath /NewProj
			// and segment(0) NewProj; the move is forced and receives the whole monitor.
			desc.setName(newPath.segment(0));
			project.move(desc, true, monitor);
		}
		else {
		    // KEEP_HISTORY keeps local history for moved files; refactor runs only after the move,
		    // since a failed move throws CoreException first.
		    resource.move(newPath, IResource.KEEP_HISTORY,
		                new SubProgressMonitor(monitor, 50));	
			NavigatorUtils.refactor(resource, newPath, new SubProgressMonitor(monitor, 50));
		}
	}
	
	protected String queryNewResourceName(Object object) throws InterruptedException {

		IResource resource = getAdaptedResource(object);
		if (resource == null)
			return null;
			
		// The dialog starts with the current name and checks each edit against the validator, so
		// OK is offered only for a name it accepts.
		InputDialog dialog = new InputDialog(
			shell,
			NavigatorMessages.getString(PROPERTY_QUALIFIER+"inputDialogTitle"),
			NavigatorMessages.getString(PROPERTY_QUALIFIER+"inputDialogMessage"),
			resource.getName(),
			getValidator(resource,viewer));
		dialog.setBlockOnOpen(true);
		// Cancel is signalled by InterruptedException, which run catches to stop quietly.
		if (dialog.open() == Window.CANCEL)
			throw new InterruptedException();

		return dialog.getValue();
	}
	
	/* (non Java-doc)
	 * Method declared in IAction.
	 */
	public void run() {

		// Get the object that we're trying to rename.
		Object selObject = getStructuredSelection().getFirstElement();
		IResource currentResource = getAdaptedResource(selObject);
		// Stops for an element with no resource, or for a read-only one the user declined to
		// rename.
		if (!checkReadOnlyAndNull(currentResource))
			return;
			
		// Get the new name from the user.
		String newName = null;
		try {
			newName = queryNewResourceName(selObject);
		} catch(InterruptedException e) {
			return;
		}
		// The new name replaces the last segment, e.g. /Proj/flows/a.msgflow renamed to b.msgflow
		// gives /Proj/flows/b.msgflow.
		if (newName == null || newName.equals("")) //$NON-NLS-1$
			return;

		// Construct the new resource path.
		newPath = currentResource.getFullPath().removeLastSegments(1).append(newName);
		
		// Call superclass run method to actually do the rename.
		super.run();
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		
		// A multi-selection is rejected before the base check; the later test then requires the
		// selection to yield exactly one resource.
		if(selection.size() > 1) return false;
			
		if (!super.updateSelection(selection))
			return false;

		List resources = getSelectedResources();
		if (resources.size() != 1)
			return false;
		
		return true;
	}

}
