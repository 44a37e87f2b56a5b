package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;
import com.ibm.etools.mft.builder.ui.navigator.internal.dnd.BuilderResourceTransfer;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.CopyProjectOperation;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ResourceTransfer;

public class ResourcePasteAction extends ResourceBaseAction {
	private String PROPERTY_QUALIFIER = "ResourcePasteAction.";

	protected Clipboard clipboard;

	protected ResourceTreeViewer viewer;

	public ResourcePasteAction(Shell shell, ResourceTreeViewer viewer, Clipboard clipboard) {
		super(shell);
		this.clipboard = clipboard;
		this.viewer = viewer;

		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text")); //$NON-NLS-1$
		setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip")); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourcePasteAction");
	}

	/**
	 * Pastes the clipboard contents (builder objects, workspace resources
	 * or external files) into the selected resource.
	 */
	public void run() {
		

		// Clipboard formats are tried in a fixed order: builder objects first, then workspace
		// resources, then external files; the first format present is the only one pasted.
		BuilderResourceTransfer mftTransfer = BuilderResourceTransfer.getInstance();
		Object[] mftData = (Object[]) clipboard.getContents(mftTransfer);
		if (mftData != null) {
			IResource target = getResource();
			if (target == null)
				return;
			pasteMFTObjects(mftData, target);
			return;
		}

		ResourceTransfer resTransfer = ResourceTransfer.getInstance();
		IResource[] resourceData = (IResource[]) clipboard.getContents(resTransfer);
		if (resourceData != null) {
			// Only the first element is checked; if it is a project, only that project is copied
			// and any other elements are ignored.
			if (resourceData[0].getType() == IResource.PROJECT) {
				CopyProjectOperation operation = new CopyProjectOperation(shell);
				operation.copyProject((IProject) resourceData[0]);
			}
			else {
				// getContainer may return null when nothing usable is selected.
				IContainer container = getContainer();
				CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell, viewer);
				operation.copyResources(resourceData, container);
			}
			return;
		}

		FileTransfer fileTransfer = FileTransfer.getInstance();
		String[] fileData = (String[]) clipboard.getContents(fileTransfer);
		if (fileData != null) {
			IContainer container = getContainer();
			CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell, viewer);
			operation.copyFiles(fileData, container);
		}

	}

	/**
	 * Copies only when every item is an IResource; a single non-resource item aborts the paste
	 * silently. A file target is replaced by its parent folder.
	 */
	public void pasteMFTObjects(Object[] items, IResource target) {

		IStructuredSelection selection = new StructuredSelection(items);
		Object firstElement = selection.getFirstElement();
		if (firstElement instanceof IResource) {
			if (target instanceof IFile)
				target = target.getParent();
			if (target instanceof IContainer) {
				CopyFilesAndFoldersOperation op = new CopyFilesAndFoldersOperation(shell, viewer);
				IResource[] resources = new IResource[items.length];
				for (int i = 0; i < items.length; i++) {
					if (!(items[i] instanceof IResource))
						return;
					resources[i] = (IResource) items[i];
				}
				op.copyResources(resources, (IContainer) target);
				return;
			}
		}
	}

	/**
	 * Returns the first selected resource, or null if no resource is selected.
	 * 
	 * @return the selected resource
	 */
	private IResource getResource() {
		// get the selected resource from the resource tree
		List selection = getSelectedResources();

		// When no resource is selected, this method always returns null, even if non-resource
		// elements are selected.
		if (selection.isEmpty()) {
            selection = getStructuredSelection().toList();
            if (selection.isEmpty())
            	return null;
            selection.get(0);
            return null;
		}
		
		// With several resources selected, only the first one is used as the target.
		return (IResource) selection.get(0);
	}

	/**
	 * Returns the selected container.  The valid selections are an IFile or single IContainer 
	 * 
	 * @return the selected container, or the parent of a selected file
	 */
	private IContainer getContainer() {
		IResource res = getResource();
		if (res == null)
			return null;

		if (res instanceof IFile)
			return res.getParent();
		else
			return (IContainer) res;
	}

	/**
	 * @see SelectionListenerAction#updateSelection
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// All three clipboard formats are read here, so enablement tracks the clipboard each time
		// the selection changes.
		if (!super.updateSelection(selection))
			return false;

		BuilderResourceTransfer mftTransfer = BuilderResourceTransfer.getInstance();
		Object[] mftData = (Object[]) clipboard.getContents(mftTransfer);
		ResourceTransfer resTransfer = ResourceTransfer.getInstance();
		IResource[] resourceData = (IResource[]) clipboard.getContents(resTransfer);
		FileTransfer fileTransfer = FileTransfer.getInstance();
		String[] fileData = (String[]) clipboard.getContents(fileTransfer);

		if (mftData == null && resourceData == null && fileData == null) {
			return false;
		}

		if (mftData != null) {
			IResource destination = getResource();
			if (destination == null)
				return false;
			return isValidTransfer(mftData, destination);
		}

		// A single copied project can be pasted only while it is open, whatever is selected.
		if (resourceData != null && resourceData.length == 1 && resourceData[0].getType() == IResource.PROJECT) {
			if (((IProject) resourceData[0]).isOpen())
				return true;
			else
				return false;
		}
		else {
			// you can't paste to a non-resource (mft object)
			if (getSelectedNonResources().size() > 0)
				return false;
			// you can paste to a single resource, or to several files on the same parent
			List selectedResources = getSelectedResources();
			IResource targetResource = null;
			if (selectedResources.size() == 1) {
				targetResource = (IResource) selectedResources.get(0);
				if (targetResource instanceof IProject) {
					if (!((IProject) targetResource).isOpen())
						return false;
				}
			}
			else if (selectedResources.size() > 1) {
				for (int i = 0; i < selectedResources.size(); i++) {
					IResource resource = (IResource) selectedResources.get(i);
					if (resource.getType() != IResource.FILE)
						return false;
					if (targetResource == null)
						targetResource = resource.getParent();
					else if (!targetResource.equals(resource.getParent()))
						return false;
				}
			}
			else {
				return false;
			}

			// A folder cannot receive a paste of itself; other targets fall through and are
			// accepted.
			if (targetResource != null && targetResource.getType() == IResource.FOLDER) {
				if (resourceData != null) {
					for (int i = 0; i < resourceData.length; i++) {
						if (targetResource.equals(resourceData[i]))
							return false;
					}
				}
				return true;
			}
		}

		return true;
	}

	/**
	 * Checks that no project is pasted and that no folder is pasted into itself
	 * or one of its descendants.
	 * 
	 * @param destination
	 * @return true if the source may be pasted to the destination
	 */
	public boolean isValidTransfer(Object[] source, IResource destination) {
		// Any project in the source rejects the whole transfer. Files always pass, and a folder is
		// rejected when its path is a prefix of the destination path, which includes pasting a
		// folder into itself.
		for (int i = 0; i < source.length; i++) {
			if (source[i] instanceof IProject) {
				return false;
			}
			if (source[i] instanceof IFile) {
				IFile file = (IFile) source[i];
				// It is OK to paste a file regardless of destination 
			}
			else if (source[i] instanceof IFolder) {
				IPath srcPath = ((IFolder) source[i]).getFullPath();
				IPath destPath = destination.getFullPath();
				// It is not OK to paste to a folder if the source to be pasted contains the destination
				if (srcPath.isPrefixOf(destPath))
					return false;
			}
		}
		return true;
	}
}
