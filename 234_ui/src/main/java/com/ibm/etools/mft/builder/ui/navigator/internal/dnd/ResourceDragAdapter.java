/*
 * Acts as the drag source for a tree viewer and reads the provider's current selection afresh in
 * each drag callback. dragStart cancels the drag unless the control has focus, no selected element
 * is a project, and the selection is homogeneous. dragSetData fills the event data according to
 * the requested transfer type. BuilderResourceTransfer gets a mix of public symbol elements and
 * adapted files or folders, ResourceTransfer gets an IResource array, and FileTransfer gets file
 * system paths. dragFinished deletes the dragged files and folders after a move, or refreshes them
 * when the drop target did the move itself.
 */
package com.ibm.etools.mft.builder.ui.navigator.internal.dnd;

import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractPublicSymbolElement;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Implementation of the resource drag listener for the resource tree viewer.
 */
public class ResourceDragAdapter extends DragSourceAdapter {
	
	public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor " +
	"2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " +
	"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Never cached here, so dragFinished acts on whatever is selected when the drag ends, not on a
	 * snapshot taken at dragStart.
	 */
	ISelectionProvider selectionProvider;

/**
 * Creates a new <code>DragSourceListener</code> for the specified
 * <code>ISelectionProvider</code>.
 * 
 * @param provider <code>ISelectionProvider</code>
 */
public ResourceDragAdapter(ISelectionProvider provider) {
	super();
	this.selectionProvider = provider;
}
/**
 * Method declared on DragSourceListener.
 */
@Override
public void dragFinished(DragSourceEvent event) {
	// A false doit means the drag was vetoed or cancelled, so there is nothing to delete or
	// refresh.
	if (!event.doit)
		return;
		
	DragSource dragSource = (DragSource) event.widget;
	Control control = dragSource.getControl();
	control.getShell();
	
	// The mask keeps only files and folders, so a selected project or other resource type is never
	// deleted or refreshed below.
	IResource [] resources = getSelectedResources(IResource.FILE | IResource.FOLDER);	
	
	if (event.detail == DND.DROP_MOVE) {
		// A move has been performed, so the dragged resources
		// are removed from their original location.
		
		if (resources == null)
			return;
		
		for(int i = 0; i < resources.length; i++){
			try{
				// FORCE deletes even when the workspace is out of sync with the file system, and
				// KEEP_HISTORY keeps local history copies; no progress monitor is passed.
				resources[i].delete(IResource.FORCE | IResource.KEEP_HISTORY, null);
			} catch (CoreException e) {
				// A failed delete is logged with code 800 and the loop carries on with the
				// remaining resources.
				Object[] sParms = new Object[]{e.getClass().getName()};
				Object[] rParms = new Object[]{e.getClass().getName(),e.getLocalizedMessage()};
				URIPlugin.getInstance().logError(800, sParms, rParms, e, e.getStatus());
			}
		}
		
	}else if(event.detail == DND.DROP_TARGET_MOVE) {
		// The drop target performed the move itself.
		// Do a refresh on the dragged resources
		
		if (resources == null){return;}
		for(int i = 0; i < resources.length; i++){
			try{
				// Refreshing to infinite depth lets the workspace pick up changes the drop target
				// made on disk, including the contents of dragged folders.
				resources[i].refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e) {
				Object[] sParms = new Object[]{e.getClass().getName()};
				Object[] rParms = new Object[]{e.getClass().getName(),e.getLocalizedMessage()};
				URIPlugin.getInstance().logError(800, sParms, rParms, e, e.getStatus());
			}
		}
	}		
}
/**
 * Method declared on DragSourceListener.
 */
@Override
public void dragSetData(DragSourceEvent event) {
	int resourceTypes = IResource.FILE | IResource.FOLDER;
	
	DragSource dragSource = (DragSource) event.widget;
	dragSource.getControl();
	
	// The builder transfer is checked first; if getDragResources returns null because the
	// selection is empty or not structured, event.data stays unset.
	if (BuilderResourceTransfer.getInstance().isSupportedType(event.dataType)) {
		Object mftRes = getDragResources(resourceTypes);
		if (mftRes != null)
			event.data = mftRes;
		return;
	}
	else {

		IResource [] resources = getSelectedResources(resourceTypes);
		// Leaving event.data unset when nothing qualifies means no data is supplied for
		// ResourceTransfer or FileTransfer.
		if (resources == null || resources.length == 0)
			return;
					
		if (ResourceTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = resources;
			return;
		}
		if (FileTransfer.getInstance().isSupportedType(event.dataType)) {
			
			String[] fileNames = new String[resources.length]; 
			for (int i = 0, length = fileNames.length; i < length; i++)
				fileNames[i] = resources[i].getLocation().toOSString();		
			event.data = fileNames;
			return;
		}
	}
}
/**
 * Public symbol elements are added as they are, without a type check. Any other element is adapted
 * to an IResource and kept only if its type lies within the mask. Returns an Object array, or null
 * when the selection is empty or not structured.
 */
private Object getDragResources(int resourceTypes) {

	Object resource = null;
	List mftResources = new ArrayList();
	
	ISelection selection = selectionProvider.getSelection();
	if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		Iterator enumer = structuredSelection.iterator();
		while (enumer.hasNext()) {
			Object obj = enumer.next();
			// check if its a MFT resource first, if yes, then no need to do 
			// a check against the resource types
			if (obj instanceof AbstractPublicSymbolElement) {
				
				mftResources.add(obj);
				
			}
			else {
				IResource res = getAdaptedResource(obj);
				// The condition (type & mask) == type holds only when the resource's type bit is
				// inside the mask; with FILE|FOLDER, a project yields 0 and is skipped.
				if (res != null && ((res.getType() & resourceTypes) == res.getType()))
					mftResources.add(res);
			}
		}
		return mftResources.toArray();
			
	}
	
	return resource;
}

/**
 * Method declared on DragSourceListener.
 */
@Override
public void dragStart(DragSourceEvent event) {
	DragSource dragSource = (DragSource) event.widget;
	Control control = dragSource.getControl();

	// Cancel if the control does not have focus.
	if (control != control.getDisplay().getFocusControl()) {
		event.doit = false;
		return;
	}
		
	// Only start the drag if every selected element can be dragged.
	IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();
	for (Iterator i = selection.iterator(); i.hasNext();)
		if (!canDrag(i.next())) {
			event.doit = false;
			return;
		}

	// A selection that passes canDrag still fails here if its elements are of mixed kinds.
	event.doit = !isSelectionHomogeneous(selection) ? false : true;
}

/**
 * Check the type of object being dragged. Some elements do not support drag.
 */
private boolean canDrag(Object dragObject) {
	// Only projects are refused; every other object passes.
	if (dragObject instanceof IProject){
		return false;}
	else{
		return true;}
}

/**
 * Check if the selection is homogeneous.
 */
private boolean isSelectionHomogeneous(IStructuredSelection selection) {
	// Zero or one element is homogeneous by definition.
	if (selection.size() <= 1)
		return true;

	Object firstElement= selection.getFirstElement();
	Object firstRes = getAdaptedResource(firstElement);
	
	Class selClass= firstElement.getClass();
	boolean isResources = false;
	// When the first element adapts to a resource, the adapted classes are compared instead. For
	// example, a file and a folder selected together give different classes, so the method returns
	// false.
	if (firstRes instanceof IResource) {
		isResources = true;
		selClass= firstRes.getClass();
	}
	Iterator iterSel = selection.iterator();
	while (iterSel.hasNext()){
		Object item = iterSel.next();
		// convert the item to IResource if the selection is of IResource type
		if (isResources) {
			IResource res = getAdaptedResource(item);
			// Once the selection is treated as resources, any element that does not adapt to one
			// makes it mixed.
			if (res == null)
				return false;
			item = res;
		}
		// Exact class equality is required, so a subclass counts as a different kind.
		if (!item.getClass().equals(selClass))
			return false;
	}
	
	return true;
}


/**
 * Returns null for an empty or unstructured selection, and otherwise an array that may be empty
 * when no element passes the mask.
 */
private IResource[] getSelectedResources(int resourceTypes) {
	
	IResource[] resource = null;	
	List resources = new ArrayList();
	
	ISelection selection = selectionProvider.getSelection();
	if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		Iterator enumer = structuredSelection.iterator();
		while (enumer.hasNext()) {
			Object obj = enumer.next();
			IResource res = getAdaptedResource(obj);
			if (res != null && ((res.getType() & resourceTypes) == res.getType()))
				resources.add(res);
		}
		
		resource = new IResource[resources.size()];
		resources.toArray(resource);
	}

	return resource;
}
/**
 * A direct IResource is returned first; otherwise the adapter is asked, and any other object gives
 * null.
 */
private IResource getAdaptedResource(Object obj) {
	if (obj instanceof IResource) { 
		return (IResource) obj; 
	}
	if (obj instanceof IAdaptable) { 
		return (IResource) ((IAdaptable) obj).getAdapter(IResource.class); 
	}
	return null;
}
}
