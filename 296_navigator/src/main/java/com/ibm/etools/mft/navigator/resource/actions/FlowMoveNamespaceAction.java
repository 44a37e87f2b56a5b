/*
 * Moves a selected flow namespace, a folder of flow resources, into another project and then
 * removes the source folder if the move left it empty. run gets the destination project from the
 * user through a selection dialog, and setDestAndRun takes it from the caller. Either way it is
 * stored in destProj before the inherited run starts the work, and the base progress action then
 * calls invokeOperation for each selected object with a progress monitor. updateSelection enables
 * the action only when every selected item is a non-default FlowNamespace and all of them share
 * one parent.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for moving flow namespaces to another project.
 */
public class FlowMoveNamespaceAction extends ResourceBaseProgressAction {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use," +
	  "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final String PROPERTY_QUALIFIER = "FlowMoveNamespaceAction."; //$NON-NLS-1$

	/**
	 * Destination for the current run; it must be set before super.run so that invokeOperation
	 * sees it, and while it is null nothing is moved.
	 */
	private IProject destProj;

	/**
	 * Class object for DefaultFlowNamespace, looked up by name on first use in updateSelection and
	 * then shared by all instances.
	 */
	static Class defaultFlowNamespaceClass;
	public FlowMoveNamespaceAction(Shell shell) {
		super(shell);
	}

	protected List getActionObjects() {
		return getStructuredSelection().toList();
	}

	String getOperationMessage() {
		return NavigatorMessages.getString("FlowMoveNamespaceAction.progress"); //$NON-NLS-1$
	}

	void invokeOperation(Object obj, IProgressMonitor monitor)
			throws CoreException {
	    IResource source = getAdaptedResource(obj);
		if (source == null)
			return;
		// The 1000 units are split as 100 for creating folders, 850 for the move and 50 for
		// deleting the source folder.
		monitor.beginTask("", 1000);
		// Only folder-backed FlowNamespace objects are handled, and only once a destination is
		// known; otherwise the task is begun and nothing else happens.
		if (destProj != null && source instanceof IContainer && obj instanceof FlowNamespace) {
		    // destContainer holds the source folder itself, which is checked for leftover members
		    // after the move.
		    IContainer destContainer = (IContainer) source;
		    // Rebuilds the source's project-relative path under the destination project, so a
		    // namespace at a/b in its project ends up at a/b in destProj.
		    IContainer destinationFolder = NavigatorFlowUtils.createFolders(source.getProjectRelativePath().toString(), destProj.getFullPath(),
	                new SubProgressMonitor(monitor, 100));
		    Object[] resources = ((FlowNamespace) obj).getChildren();
		    List list = new ArrayList(resources.length);
	        // Children with no adapted resource are skipped, so only real workspace resources are
	        // moved.
	        for (int i = 0; i < resources.length; i++) {
	            IResource adaptedResource = getAdaptedResource(resources[i]);
	            if(adaptedResource != null) {
	                list.add(adaptedResource);
	            }
	        }
	        // Skipped when no child adapts, so moveResources is never handed an empty list.
	        if (!list.isEmpty()) {
		        NavigatorUtils.moveResources(list, destinationFolder,
		                new SubProgressMonitor(monitor, 850));
	        }
	        // The source folder is deleted only when the move left it with no members, with FORCE
	        // and KEEP_HISTORY passed to the delete.
	        if(destContainer.members().length == 0) {
	            destContainer.delete(IResource.FORCE | IResource.KEEP_HISTORY, new SubProgressMonitor(monitor, 50));
	        }
	        monitor.done();
		}
	}


	/**
	 * Opens a container dialog over the whole workspace, filtered by one project nature id. The
	 * first chosen item is returned only when it matches the requested type (1 container, 2
	 * project, 3 file), and cancel, an empty result or a mismatched type all give null.
	 */
	protected IResource queryDestination(int type) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		String []filters = new String[]{"com.ibm.etools.mft.flow.messageflownature"}; //$NON-NLS-1$
		ResourceContainerSelectionDialog dialog;
        dialog = new ResourceContainerSelectionDialog(shell, workspaceRoot,
                true, filters, type, null, getStructuredSelection(),
                NavigatorMessages.getString("FlowMoveNamespaceAction.dialogTitle"), //$NON-NLS-1$
                NavigatorMessages.getString("FlowMoveNamespaceAction.dialogMessage")); //$NON-NLS-1$
		dialog.open();
		if (dialog.getReturnCode() == InputDialog.CANCEL)
			return null;
		Object[] result = dialog.getResult();
		if (result != null && result.length > 0) {
			// type 1: container, 2: project, 3: file
			if (type == 1 && result[0] instanceof IContainer)
				return (IContainer) result[0];
			if (type == 2 && result[0] instanceof IProject)
				return (IProject) result[0];
			if (type == 3 && result[0] instanceof IFile)
				return (IFile) result[0];
		}
		return null;
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;
		if(getSelectedNonResources().size() > 0)
			return false;
		List selectedObjects = selection.toList();
		if (selectedObjects.size() == 0)
			return false;

        //All the selections should be selected only from one parent
		Object currSelection = selectedObjects.get(0);
		if (!(currSelection instanceof FlowNamespace))
			return false;
		// A namespace without a parent cannot be moved, and its parent becomes the reference that
		// every other item must match.
		Object parent = ((FlowNamespace) currSelection).getParent();
		if(parent == null) {
		    return false;
		}
		Iterator iter = selectedObjects.iterator();
		while (iter.hasNext()) {
			currSelection = iter.next();
			Class selClass = currSelection.getClass();
			// The exact class comparison below rejects DefaultFlowNamespace items themselves but
			// would not reject a subclass of it.
			Class targetClass = defaultFlowNamespaceClass;
			if (targetClass == null) {
				try {
					targetClass = Class.forName("com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				defaultFlowNamespaceClass = targetClass;
			}
			if(selClass == targetClass) {
			    return false;
			}
			if (!(currSelection instanceof FlowNamespace))
				return false;
			// Each item's parent is compared with equals against the first item's parent, so a
			// selection spanning two parents disables the action.
			if(!((FlowNamespace) currSelection).getParent().equals(parent))
			    return false;
		}
		return true;
	}

    /**
     * Runs without the dialog, for callers that already know the target project; a null project
     * does nothing.
     */
    public void setDestAndRun(IProject destProject) {
        destProj = destProject;
		if (destProj == null)
			return;
		super.run();
    }

	public void run() {
		// Type 2 asks for a project; cancelling or choosing anything else stops the action here.
		destProj = (IProject) queryDestination(2);
		if (destProj == null)
			return;
		super.run();
	}
}
