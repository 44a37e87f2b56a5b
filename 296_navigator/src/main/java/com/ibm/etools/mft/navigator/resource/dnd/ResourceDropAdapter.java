/*
 * Handles drops onto the navigator tree, mapping the element under the cursor to a workspace
 * resource and then copying, moving or importing what was dropped. validateDrop and performDrop
 * both go through getActualTarget, which turns namespace nodes and adaptable elements into an
 * IResource and moves to the parent when the cursor sits before or after an item. The dragged
 * objects are cached in source while a drag is over the viewer and are cleared when it leaves or
 * drops. dragOver expands a tree item that stays under the cursor for longer than hoverThreshold.
 */
package com.ibm.etools.mft.navigator.resource.dnd;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.resource.actions.CopyFilesAndFoldersOperation;
import com.ibm.etools.mft.navigator.resource.actions.FlowMoveNamespaceAction;
import com.ibm.etools.mft.navigator.resource.actions.MoveFilesAndFoldersOperation;
import com.ibm.etools.mft.navigator.resource.actions.ResourcePasteAction;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.part.PluginDropAdapter;
import org.eclipse.ui.part.ResourceTransfer;

public class ResourceDropAdapter extends PluginDropAdapter {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Time in milliseconds when the cursor reached the current target; 0 means no expansion is
	 * pending until the target changes again.
	 */
	protected long hoverStart = 0;
	/**
	 * Dragged objects read once per drag and reused by later validateDrop calls; dragLeave and
	 * performDrop reset it so the next drag reads its own data.
	 */
	protected Object[] source = null;
	// hover time in milliseconds before the item under the cursor is expanded
	protected static final long hoverThreshold = 1500;
	protected boolean alwaysOverwrite = false;

	public ResourceDropAdapter(final StructuredViewer aViewer) {
		super(aViewer);
	}

	// * @see org.eclipse.swt.dnd.DropTargetAdapter#dragLeave
	public void dragLeave(DropTargetEvent event) {
		source = null; // discard last drag source
	}

	/**
	 * The plugin drop check from the superclass wins first; otherwise the mapped target must be an
	 * accessible, non-root resource and the dragged objects must pass a simulated paste.
	 */
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		if (super.validateDrop(target, operation, transferType)) {
			return true;
		}

		IResource realTarget = getActualTarget(target);
		if (realTarget == null) {
			return false;
		}

		if (!realTarget.isAccessible()) {
			return false;
		}

		IResource resource = getActualTarget(target);
		if (resource == null) {
			return false;
		}

		// dropping onto the workspace root is not allowed
		if (resource.getType() == IResource.ROOT) {
			return false;
		}
		// Reading the transfer data happens only on the first call of a drag, because the result
		// is cached in source.
		if (source == null) {
			source = getDragSource(transferType);
		}
		// Cant determine the source
		if (source == null) {
			// With no readable source, the drop is allowed purely by transfer type: workspace
			// resource or native file transfers.
			boolean bRet = false;
			if (ResourceTransfer.getInstance().isSupportedType(transferType)) {
				bRet = true;
			}
			else if (FileTransfer.getInstance().isSupportedType(transferType)) {
				bRet = true;
			}
			return bRet;
		}
		else if (source.length > 0) {
			// Do a Resource Paste simulation
			ResourcePasteAction rpa = new ResourcePasteAction(getShell(), null);
			return rpa.isValidTransfer(source, realTarget);
		}
		// Reached only when the cached source is an empty array.
		return false;
	}

	/**
	 * Open the category representing the drop target if it is hovered over long enough.
	 * 
	 * @see org.eclipse.ui.part.PluginDropAdapter#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragOver(DropTargetEvent event) {
		// Read before super.dragOver, which updates the current target for this event, so the
		// comparison below detects a move to a different element.
		Object category = getCurrentTarget();

		super.dragOver(event);

		if (category != getCurrentTarget()) {
			// changed
			hoverStart = System.currentTimeMillis();
		}
		else { // same target
			// For example, after a target change at t=0 ms, the event at t=1600 ms expands the
			// item, since 1600 exceeds 1500; hoverStart is then set to 0 so it does not expand
			// again.
			if (hoverStart > 0 && System.currentTimeMillis() - hoverStart > hoverThreshold) {
				// Assumes the viewer is a TreeViewer and the event item a TreeItem.
				TreeItem item = (TreeItem) event.item;
				if (item != null && !item.getExpanded()) {
					((TreeViewer) getViewer()).expandToLevel(item.getData(), 1);
				}
				hoverStart = 0;
			}
		}
	}

	/**
	 * Returns false when no resource target can be found, when data is null, when the
	 * resource-transfer handler returns false, or when the target of a file import is neither a
	 * container nor a file.
	 */
	public boolean performDrop(Object data) {
		alwaysOverwrite = false;
		source = null;
		Object target = getCurrentTarget();
		IResource targetResource = getActualTarget(target);
		if (targetResource == null || data == null) {
			return false;
		}

		TransferData transferType = getCurrentTransfer();
		if (MFTResourceTransfer.getInstance().isSupportedType(transferType)) {
			Object[] sourceObjects = getResourceTransferData(data);
			if (!dragAndDropCopy(targetResource, sourceObjects)) {
				return false;
			}
		}
		else if (FileTransfer.getInstance().isSupportedType(transferType)) {
			String sourceData = null;

			IContainer container;
			// Files dropped onto a file are imported into that file's parent folder.
			if (targetResource instanceof IContainer) {
				container = (IContainer) targetResource;
			}
			else {
				if (targetResource instanceof IFile) {
					container = targetResource.getParent();
				}
				else {
					return false;
				}
			}
			// File transfer data is an array of file-system path strings.
			if (!dragAndDropImport(container, (String[]) data)) {
				return false;
			}
		}
		else {
			// Any other transfer type is handed to the plugin drop handling of the superclass.
			return super.performDrop(data);
		}
		return true;
	}

	/**
	 * Returns an array of the same length in which each non-namespace adaptable is replaced by its
	 * adapted resource; an element that does not adapt stays as it was.
	 */
	private Object[] getResourceTransferData(Object data) {
		final Object[] nativeData = (Object[]) data;
		Object[] modifiedData = new Object[nativeData.length];
		for (int i = 0; i < nativeData.length; i++) {
			Object obj = nativeData[i];
			if (obj instanceof NamespaceElement) {
				modifiedData[i] = obj;
			}
			else if (obj instanceof IAdaptable) {
				modifiedData[i] = getAdaptedResource(obj);
			}
			if (modifiedData[i] == null) { // adaptation has failed, keep
				// current value.
				modifiedData[i] = obj;
			}
		}
		return modifiedData;
	}

	/**
	 * Maps a tree element to the resource a drop applies to, or null when no resource can be
	 * derived.
	 */
	protected IResource getActualTarget(Object targetElement) {
		if (targetElement instanceof DefaultFlowNamespace) {
			if (VirtualFolderUtils.isHideCategories()) {
				targetElement = ((DefaultFlowNamespace) targetElement).getParent();
			}
			else {
				// In category mode a default flow namespace may sit inside a virtual folder, so a
				// virtual-folder parent is skipped to reach the element above it.
				targetElement = ((DefaultFlowNamespace) targetElement).getParent();
				if (targetElement instanceof AbstractVirtualFolder) {
					targetElement = ((AbstractVirtualFolder) targetElement).getParent();
				}
			}
		}
		else if (targetElement instanceof DefaultMessageNamespace) {
			if (VirtualFolderUtils.isHideCategories()) {
				// Assumes the parent of a default message namespace is a MessageSetFolder in this
				// mode; the drop then targets that folder's underlying folder.
				targetElement = ((MessageSetFolder) ((DefaultMessageNamespace) targetElement).getParent()).getFolder();
			}
			else {
				Object parent = ((DefaultMessageNamespace) targetElement).getParent();
				if (parent instanceof AbstractVirtualFolder) {
					targetElement = ((MessageSetFolder) ((AbstractVirtualFolder) parent).getParent()).getFolder();
				}
			}
		}
		else if (targetElement instanceof IAdaptable) {
			targetElement = getAdaptedResource(targetElement);
		}
		if (targetElement instanceof IResource) {
			IResource resource = (IResource) targetElement;
			int location = getCurrentLocation();
			// Dropping on an item targets the resource itself; dropping just before or after file
			// X in folder F targets F.
			if (location != LOCATION_BEFORE && location != LOCATION_AFTER) {
				return resource;
			}
			else {
				return resource.getParent();
			}
		}
		else {
			return null;
		}
	}

	/**
	 * Non-adaptable objects yield null; with categories shown, namespace elements use their own
	 * resource mapping rather than getAdapter.
	 */
	private IResource getAdaptedResource(Object targetElement) {
		if (targetElement instanceof IResource) {
			return (IResource) targetElement;
		}

		if (targetElement instanceof IAdaptable) {
			if (VirtualFolderUtils.isHideCategories()) {
				return (IResource) ((IAdaptable) targetElement).getAdapter(IResource.class);
			}
			else {
				// use this for getting adapter from the other adapter subclass
				if (targetElement instanceof NamespaceElement) {
					return ((NamespaceElement) targetElement).getAdaptedResource();
				}
				return (IResource) ((IAdaptable) targetElement).getAdapter(IResource.class);
			}
		}

		return null;
	}

	/**
	 * Returns the dragged objects if the transfer is an MFT resource transfer, otherwise <code>null</code>.
	 * 
	 * @param asdf
	 *            TransferData
	 * @return Object[]
	 */
	protected Object[] getDragSource(TransferData asdf) {
		// Returns null for any transfer type other than the MFT resource transfer.
		MFTResourceTransfer aen = MFTResourceTransfer.getInstance();

		if (aen.isSupportedType(asdf)) {
			Object[] nativeData = (Object[]) aen.nativeToJava(asdf);
			return nativeData;
		}

		return null;
	}

	protected Shell getShell() {
		return getViewer().getControl().getShell();
	}

	protected Display getDisplay() {
		return getViewer().getControl().getDisplay();
	}

	protected boolean dragAndDropImport(final IContainer target, final String[] names) {
		// copy the dropped files asynchronously after activating the shell
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				getShell().forceActive();
				CopyFilesAndFoldersOperation op = new CopyFilesAndFoldersOperation(getShell());
				op.copyFiles(names, target);
			}
		});
		return true;
	}

	/**
	 * The operation is picked from the first dragged element only; the return value becomes
	 * performDrop's result.
	 */
	protected boolean dragAndDropCopy(IResource targetResource, Object[] sourceObjects) {
		boolean bOp = false;
		if (getCurrentOperation() == DND.DROP_COPY) {
			bOp = true;
		}
		IStructuredSelection selection = new StructuredSelection(sourceObjects);
		Object firstElement = selection.getFirstElement();
		// A copy drop pastes every source object onto the mapped target.
		if (bOp) { // copy
			// perform a paste using the actual target
			ResourcePasteAction rpaste = new ResourcePasteAction(getShell(), null);
			rpaste.pasteMFTObjects(sourceObjects, targetResource);
		}
		else if (firstElement instanceof FlowNamespace) {
			// Namespace moves run only when the target is a project; other targets do nothing.
			if (targetResource instanceof IProject) {
				FlowMoveNamespaceAction mvnaction = new FlowMoveNamespaceAction(getShell());
				mvnaction.selectionChanged(selection);
				mvnaction.setDestAndRun((IProject) targetResource);
			}
			// The namespace move path returns false whether or not the action ran.
			return false;
		}
		else if (firstElement instanceof IResource) {
			// Resources dropped on a file are moved into that file's parent.
			if (targetResource instanceof IFile) {
				targetResource = targetResource.getParent();
			}
			if (targetResource instanceof IContainer) {
				MoveFilesAndFoldersOperation mv = new MoveFilesAndFoldersOperation(getShell());
				IResource[] resources = new IResource[sourceObjects.length];
				for (int i = 0; i < sourceObjects.length; i++) {
					// One non-resource element stops the move before anything is passed to the
					// move operation.
					if (!(sourceObjects[i] instanceof IResource)) {
						return false;
					}
					resources[i] = (IResource) sourceObjects[i];
				}
				mv.copyResources(resources, (IContainer) targetResource);
			}
			else {
				return false;
			}
			// The resource move path also returns false after the move operation has been called.
			return false;
		}
		// Reached after a copy, or when the first element is neither a flow namespace nor a
		// resource.
		return true;
	}

}
