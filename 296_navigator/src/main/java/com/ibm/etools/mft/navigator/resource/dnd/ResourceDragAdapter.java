/*
 * Acts as the drag source for a viewer's selection, which it reads again from the selection
 * provider at each phase of the drag. dragStart lets a drag begin only from the focused control,
 * and only when every selected element is draggable and all of them are of one type. dragSetData
 * then fills the event data for whichever transfer the drop target asks for: mappable descriptors,
 * MFT resources, workspace resources or operating-system file paths. dragFinished deletes the
 * source resources after a plain move, or refreshes them when the target performed the move.
 */
package com.ibm.etools.mft.navigator.resource.dnd;

import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * 
 * Drag source adapter that supplies the selected resources, MFT elements or mappable
 * descriptors as drag data.
 * 
 */
public class ResourceDragAdapter extends DragSourceAdapter {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
		+ "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Read on every drag callback, so the data reflects the selection at that moment.
	 */
	ISelectionProvider selectionProvider;

	public ResourceDragAdapter(ISelectionProvider selectionProvider) {
		this.selectionProvider = selectionProvider;
		
	}
	
	/**
	 * Runs only when the drag was allowed. When no resources can be found in the selection,
	 * nothing is deleted or refreshed.
	 */
	public void dragFinished(DragSourceEvent event) {
		/*********************************************************************
		 * We are being told that a drag and drop operation is complete.
		 *********************************************************************/
		if (!event.doit) {
			return;
		}

		//get everything we need

		DragSource ds = (DragSource) event.widget;
		Control control = ds.getControl();
		Shell shell = control.getShell();

		IResource[] sources = getSelectedResources(IResource.FILE|IResource.FOLDER);

		if (sources == null) {
			return;
		}

		//if the drag was a move operation the event.detail will be DND.DROP_MOVE

		if (event.detail == DND.DROP_MOVE) {
			// Each resource is deleted on its own, so a failure is logged and the loop carries on
			// with the remaining ones. FORCE deletes even when the file system is out of sync, and
			// KEEP_HISTORY keeps the local history of files.
			for (int i = 0; i < sources.length; i++) {
				try {
					sources[i].delete(IResource.KEEP_HISTORY | IResource.FORCE, null);
				} catch (CoreException e) {
					Object[] pdeArgs = new Object[1];
					pdeArgs[0] = e.getClass().getName();
					Object[] rawArgs = new Object[2];
					rawArgs[0] = pdeArgs[0]; 
					rawArgs[1] = e.getLocalizedMessage();
					UtilityPlugin.getInstance().logError(800, pdeArgs, rawArgs, e, e.getStatus());
				}
			}
			return;
		}
		
		//if the target performed the move the event.detail will be DND.DROP_TARGET_MOVE
		
		if (event.detail == DND.DROP_TARGET_MOVE) {
			// The target has already moved the files on disk, so the sources are refreshed to
			// bring the workspace in line with the file system.
			for (int i = 0; i < sources.length; i++) {
				try {
					sources[i].refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					Object[] pdeArgs = new Object[1];
					pdeArgs[0] = e.getClass().getName();
					Object[] rawArgs = new Object[2];
					rawArgs[0] = pdeArgs[0]; 
					rawArgs[1] = e.getLocalizedMessage();
					UtilityPlugin.getInstance().logError(800, pdeArgs, rawArgs, e, e.getStatus());
				}
			}
			return;
		}
	}

	/**
	 * The checks run in a fixed order: mappable descriptors first, then MFT resources, then plain
	 * resources, then file paths. The first transfer that supports the requested type decides the
	 * data.
	 */
	public void dragSetData(DragSourceEvent event) {
		/*********************************************************************
		 * Supplies the dragged data in the requested transfer type.
		 *********************************************************************/
		DragSource ds = (DragSource) event.widget;
		Control control = ds.getControl();
		
		if (MappableTransfer.getInstance().isSupportedType(event.dataType)) {
			
			Object[] objects = getMappableDescriptors();
			// May be null when no selected element yields a descriptor.
			event.data = objects;
			return;
		}
		if (MFTResourceTransfer.getInstance().isSupportedType(event.dataType)) {
			Object[] resources = getMFTResources(IResource.FILE | IResource.FOLDER);
			
			if (resources != null) {
				event.data = resources;
			}
			
			return;
		}
		//get the resources that the user selected to drag
		IResource[] resources = getSelectedResources(IResource.FILE | IResource.FOLDER);
		
		// Leaves event.data unset when nothing in the selection adapts to a file or folder.
		if (resources == null || resources.length == 0)
			return;
		
		//if the data type being requested is IResource then simply give these resources back
		if (ResourceTransfer.getInstance().isSupportedType(event.dataType)) {
			
			event.data = resources;
			return;
		}
		
		//if the data type being requested is FileTransfer convert each
		//resource to its OS name path
		if (!FileTransfer.getInstance().isSupportedType(event.dataType))
			return;
		
		String[] fileNames = new String[resources.length];
		
		// Converts each resource's local file-system location into an operating-system path
		// string.
		for (int i = 0; i < fileNames.length; i++) {
			IPath location = resources[i].getLocation();
			fileNames[i] = location.toOSString();
		}
		
		event.data = fileNames;
	}
	
	/**
	 * Namespace elements and ESQL modules are passed through unchanged. Other elements are adapted
	 * to resources and kept only when their type bit lies inside the filter mask, so a FILE passes
	 * FILE|FOLDER but a PROJECT does not. Returns null only for a missing or empty structured
	 * selection; otherwise it may return an empty array.
	 */
	private Object[] getMFTResources(int filter) {
		List resources = new ArrayList();
		
		ISelection sel = selectionProvider.getSelection();
		
		if ((!(sel instanceof IStructuredSelection)) || sel.isEmpty()) {
			return null;
		}
		
		IStructuredSelection selection = (IStructuredSelection) sel;
		for (Iterator iterator = selection.iterator(); iterator.hasNext(); ) {
			Object selected = iterator.next();
			
			if (selected instanceof NamespaceElement || selected instanceof ESQLModule) {
				resources.add(selected);
			} else {
				IResource adapted = getAdaptedResource(selected);
				
				if ((adapted != null) && ((adapted.getType() & filter) == adapted.getType())) {
	
					resources.add(adapted);
				}
			}
		}
		
		return resources.toArray();
	}
	
	/**
	 * Elements for which makeDescriptor returns null are skipped, so a mixed selection carries
	 * only its mappable parts.
	 */
	private Object[] getMappableDescriptors() {
		List descriptors = new ArrayList();
		
		ISelection sel = selectionProvider.getSelection();
		
		if ((!(sel instanceof IStructuredSelection)) || sel.isEmpty()) {
			return null;
		}
		
		IStructuredSelection selection = (IStructuredSelection) sel;
		for (Iterator iterator = selection.iterator(); iterator.hasNext(); ) {			
			Object candidate = iterator.next();
			
			MappableTransfer.MappableDescriptor mappableDescriptor = MappableTransfer.MappableDescriptor.makeDescriptor(candidate);
	
			if (mappableDescriptor != null)
				descriptors.add(mappableDescriptor);
		}

		if (descriptors.isEmpty()) // nothing to transfer
			return null;
		
		return descriptors.toArray();
	}

	public void dragStart(DragSourceEvent event) {
		/*********************************************************************
		 * Allows the drag only from the focused control and only when every
		 * selected element can be dragged and the selection is homogeneous.
		 *********************************************************************/
		
		DragSource ds = (DragSource) event.widget;
		Control control = ds.getControl();

		// Rejects drags from a control that does not have focus.
		if (control != control.getDisplay().getFocusControl()) {
			event.doit = false;
			return;
		}
		
		IStructuredSelection sourceSelection = (IStructuredSelection) selectionProvider.getSelection();
		
		// A single element that cannot be dragged cancels the whole drag.
		for (Iterator iterator = sourceSelection.iterator(); iterator.hasNext(); ) {
			
			if (!canDrag(iterator.next())) {
				event.doit = false;
				return;
			}
		}
		
		event.doit = isSelectionHomogeneous(sourceSelection);

		return;
	}

	/**
	 * Rejects projects, namespace elements, ESQL modules, message set folders and files, and
	 * message collections. Every other object is allowed.
	 */
	private boolean canDrag(Object selected) {
		/******************************************************************* 
		 * Tells whether the selected element may be dragged.
		 *******************************************************************/

		if (selected instanceof IProject) 
			return false;

		if (selected instanceof DefaultFlowNamespace)
			return false;

		// ESQL modules cannot be moved
		if (selected instanceof ESQLModule)
			return false;

		if (selected instanceof MessageNamespace)
			return false;

		if (selected instanceof MessageSetFolder)
			return false;

		if (selected instanceof MSGAbstractCollection)
			return false;

		if (selected instanceof MessageSetFile)
			return false;
		
		return true;
	}
	
	/**
	 * When the first element adapts to a resource, every element must also adapt, and each adapted
	 * resource must have exactly the same class as the first one. Otherwise every element's own
	 * class must equal the first element's class. The match is on the exact class, so a subclass
	 * counts as a different type.
	 */
	private boolean isSelectionHomogeneous(IStructuredSelection selection) {
		/*******************************************************************
		 * We wish to drag multiple elements only of homogeneous types.
		 *******************************************************************/
		if (selection.size() <= 1)
			return true;

		Object first = selection.getFirstElement();
		boolean resourcesOnly = false;

		Class type = first.getClass();
		IResource adaptedResource = getAdaptedResource(first);
		
		if (adaptedResource != null) {
			resourcesOnly = true;
			type = adaptedResource.getClass();
		}
		
		for (Iterator iterator = selection.iterator(); iterator.hasNext(); ) {
			Object next = iterator.next();
			
			if (resourcesOnly) {
				next = getAdaptedResource(next);
				
				if (next == null)
					return false;
			}

			if (!next.getClass().equals(type))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Returns the selected elements, adapted to resources, whose type matches the given filter.
	 */
	private IResource[] getSelectedResources(int filter) {

		List resources = new ArrayList();

		ISelection sel = selectionProvider.getSelection();
		
		// A null return tells callers there is no usable selection; after this point the result is
		// an array, possibly empty.
		if ((!(sel instanceof IStructuredSelection)) || sel.isEmpty()) {
			return null;
		}

		IStructuredSelection selection = (IStructuredSelection) sel;
		for (Iterator iterator = selection.iterator(); iterator.hasNext(); ) {
			Object selected = iterator.next();
			IResource adapted = getAdaptedResource(selected);
			
			if ((adapted != null) && ((adapted.getType() & filter) == adapted.getType())) {

				resources.add(adapted);
			}
		}

		IResource[] result = new IResource[resources.size()];
		resources.toArray(result);
		return result;
	}
	
	/**
	 * Resources are returned as they are, and objects that are not adaptable give null.
	 */
	private IResource getAdaptedResource(Object selected) {
		Object result;
		if (selected instanceof IResource) {
			return (IResource) selected;
		} 
		
		if (selected instanceof IAdaptable) {

			// When categories are hidden, the standard adapter is used even for namespace
			// elements; otherwise a namespace element supplies its resource through its own
			// getAdaptedResource.
			if (VirtualFolderUtils.isHideCategories()) {
				return (IResource) ((IAdaptable) selected).getAdapter(IResource.class);
			}
			
			if (selected instanceof NamespaceElement)
				return ((NamespaceElement) selected).getAdaptedResource();
				
			result = ((IAdaptable) selected).getAdapter(IResource.class);

			return (IResource) result;
		}

		return null;
	}




}
