package com.ibm.etools.mft.builder.ui.navigator.internal.dnd;

import com.ibm.etools.mft.builder.ui.internal.actions.CopyFilesAndFoldersOperation;
import com.ibm.etools.mft.builder.ui.internal.actions.MoveFilesAndFoldersOperation;
import com.ibm.etools.mft.builder.ui.internal.actions.ResourcePasteAction;
import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractPublicSymbolElement;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.part.PluginDropAdapter;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Drop adapter for the resource tree viewer.
 */
public class ResourceDropAdapter extends PluginDropAdapter {
	
	public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, " +
	"2006 - All Rights Reserved. US Government Users Restricted Rights - " +
	"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Time the pointer first rested on the current target; 0 means no expansion is pending.
	 */
	protected long hoverStart = 0L;
	/**
	 * Data decoded from the builder transfer, cached for the rest of one drag so it is not decoded
	 * again on every validation; cleared on leave and on drop.
	 */
	protected Object[] source = null;
	/**
	 * Hover time in milliseconds before a collapsed item under the pointer is expanded: 1500 ms.
	 */
	protected static final long hoverThreshold = 1500L;
	protected boolean alwaysOverwrite = false;
	
	private ResourceTreeViewer treeViewer;

/**
 * Creates a new drop target listener for the specified viewer.
 */
public ResourceDropAdapter(ResourceTreeViewer treeViewer) {
	super(treeViewer);
	this.treeViewer = treeViewer;
}
/**
 * @see DropTargetListener
 */
@Override
public void dragLeave(DropTargetEvent event) {
	source = null;
}

/**
 * Validates the drop
 */
@Override
public boolean validateDrop(Object target, int operation, TransferData transferData) {

	// Use PluginTransfer if it is supported.
	if (super.validateDrop(target, operation, transferData) )
		return true;

	// Need a target (location) to do anything
	IResource targetResource = getActualTarget(target);
	if (targetResource == null) return false;		
	
	if (!targetResource.isAccessible())
		return false;
		
	IResource destination = getActualTarget(target);

	if (destination == null)
		return false;
		
	if (destination.getType() == IResource.ROOT)
		return false;	
	
	// Decoded only once per drag; it stays null when the data is not a builder transfer.
	if (source == null)
		source = getDragSource(transferData);
	
	// Other viewers or apps can only provide FileTransfer or ResourceTransfer data.
	
	if (source == null) {
		// Foreign data cannot be inspected at this point, so any resource or file transfer is
		// accepted as it stands.
		if (ResourceTransfer.getInstance().isSupportedType(transferData))
			return true;
		if (FileTransfer.getInstance().isSupportedType(transferData))
			return true;
		return false;
	}

	// DragSource could have been canceled.
	if (source.length <= 0)
		return false;
	
	// The paste rules decide whether the dragged items may be placed into the target resource.
	ResourcePasteAction action = new ResourcePasteAction(getShell(), treeViewer, null);	
	// Must be able to paste.
	return action.isValidTransfer(source, targetResource);
}
/**
 * @see DropTargetListener
 */
@Override
public void dragOver(DropTargetEvent event) {
	Object oldTarget = getCurrentTarget();
	super.dragOver(event);

	// A new target restarts the hover timer; staying on the same target past the threshold expands
	// the item one level, and resetting to 0 stops repeated expansion.
	if (oldTarget != getCurrentTarget())
		hoverStart = System.currentTimeMillis();
	else if (hoverStart > 0) {
		if (System.currentTimeMillis() - hoverStart > hoverThreshold) {
			TreeItem selection = (TreeItem) event.item;
			if (selection != null && !selection.getExpanded()) {
				TreeViewer treeViewer = (TreeViewer)getViewer();
				treeViewer.expandToLevel(selection.getData(), 1);
			}
			hoverStart = 0;
		}
	}
}
/**
 * @see DropTargetListener
 */
@Override
public boolean performDrop(Object data) {
	// Drop state is reset first, so the next drag starts with no cached source.
	alwaysOverwrite = false;
	source = null;
	IResource targetResource = getActualTarget(getCurrentTarget());	
	if (targetResource == null || data == null)
		return false;
			
	TransferData currentTransfer = getCurrentTransfer();

	if (BuilderResourceTransfer.getInstance().isSupportedType(currentTransfer)) {
		Object [] sources = getResourceTransferData(data);
		if (!dragAndDropCopy(targetResource, sources)) 
			return false;		
	} else if (FileTransfer.getInstance().isSupportedType(currentTransfer)) {
		IContainer fileTarget = null;

		if(targetResource instanceof IContainer) {
			fileTarget = (IContainer) targetResource;
		} else if(targetResource instanceof IFile) {
			// Files dropped on a file are imported into that file's folder.
			fileTarget = targetResource.getParent();
		} else {
			// unknown type of resource being imported into
			return false;
		}
		
		String[] names = (String[])data;
		
		if (!dragAndDropImport(fileTarget, names)) 
			return false;
		
	} else {
		// Any other transfer type is handled by the plug-in drop adapter.
		return super.performDrop(data);
	}

	return true;
}

private Object[] getResourceTransferData( Object dataObject )
{
	// The result has the same length as the input; elements that cannot be adapted to a resource
	// are kept as they are.
	Object[] tempData = ( Object[] ) dataObject;
	Object[] returnData = new Object[tempData.length];
	for (int i=0; i< tempData.length; i++) {
		Object element = tempData[i];
		if (element instanceof AbstractPublicSymbolElement) {
			returnData[i] = element;
			}
		else if (element instanceof IAdaptable) {
			// retarget to the model objects which will be the resources
			returnData[i] = getAdaptedResource(element);
			}
		if (returnData[i] == null)
			returnData[i] = element;
	}
	
	return returnData;
}

/**
 * Returns the <code>IResource</code> which is the actual target
 * of the drop. This method may return <code>null</code>. This may happen
 * if the viewer is empty, and do not show the project resource, or when
 * dropping on the boundary of the viewer.
 * 
 * @return the target of the drop, or <code>null</code> if no valid drop target
 */
protected IResource getActualTarget(Object target) {
	if(target instanceof AbstractPublicSymbolElement){
		// A dropped-on tree element stands for its parent, the resource that contains it.
		target = ((AbstractPublicSymbolElement) target).getParent();
	}
	else if(target instanceof IAdaptable)
	{
		// get the resource directly, we will deal with MfT objects when needed.
		target = getAdaptedResource(target);
	}
	if (target instanceof IResource) {
		IResource mouseTarget = (IResource) target;	
		// For these cases we want the resource's parent as target.
		if ( this.getCurrentLocation() == ViewerDropAdapter.LOCATION_BEFORE
			|| this.getCurrentLocation() == ViewerDropAdapter.LOCATION_AFTER ) {
			return mouseTarget.getParent();
		}
		else {
			return (IResource) mouseTarget;
		}
	}
	return null;
}

private IResource getAdaptedResource(Object object) {
	if (object instanceof IResource) { 
		return (IResource) object; 
	}
	if (object instanceof IAdaptable) { 
		return (IResource) ((IAdaptable) object).getAdapter(IResource.class); 
	}
	return null;
}
/**
 * Returns the drag source.
 *
 *	@return the drag source or <code>null</code> if not a BuilderResourceTransfer
 */
protected Object[] getDragSource(TransferData data) {
	BuilderResourceTransfer transfer = BuilderResourceTransfer.getInstance();
	
	if (transfer.isSupportedType(data)) {
		Object object = transfer.nativeToJava(data);
		return (Object[]) object;
	} else {
		return null;
	}
}


/**
 * Returns the current shell.
 * @return the current shell
 */
protected Shell getShell() {
	return getViewer().getControl().getShell();
}

/**
 * Returns the current display.
 * @return the current display
 */
protected Display getDisplay() {
	return getViewer().getControl().getDisplay();
}

protected boolean dragAndDropImport(final IContainer target, final String[] names)
{
	final Display dsply = Display.getCurrent();		
	// The import runs later on the UI thread, after the drop event has returned, so this method
	// always reports success whatever the copy does.
	dsply.asyncExec(new Runnable() {
		@Override
		public void run() {	
			getShell().forceActive();
			CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(
						getShell(), treeViewer );
				operation.copyFiles(names, target);			
			}
	});
	return true;
}

protected boolean dragAndDropCopy( IResource target, Object[] object )
{
	// A copy pastes the items through the paste action; otherwise a move happens only when the
	// first item is a resource.
	boolean isCopy = getCurrentOperation() == DND.DROP_COPY;

	final IStructuredSelection structuredSource = new StructuredSelection(object);
	Object firstElement = structuredSource.getFirstElement();
	if (isCopy) {
		ResourcePasteAction action = new ResourcePasteAction(getShell(), treeViewer, null);
		action.pasteMFTObjects(object, target);
	} else if (firstElement instanceof IResource) {
		// A move onto a file goes into the folder that contains it.
		if (target instanceof IFile)
			target = target.getParent();
		if (target instanceof IContainer) {
			MoveFilesAndFoldersOperation op = new MoveFilesAndFoldersOperation(
				getShell(), treeViewer );
			IResource[] src = new IResource[object.length];
			// If any item is not a resource, the whole move is abandoned.
			for (int k=0; k < object.length; k++) {
				if (object[k] instanceof IResource)
					src[k] = (IResource) object[k];
				else
					return false;
			}
			op.copyResources(src, (IContainer) target);
			
			return false;
		}
		else {
			return false;
		}
	}
	return true;
}
}
