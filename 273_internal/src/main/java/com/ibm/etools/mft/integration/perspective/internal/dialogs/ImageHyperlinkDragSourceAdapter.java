/*
 * Provides drag-source behaviour for a single workspace resource shown as an image hyperlink. Each
 * callback wraps the stored resource in a one-element StructuredSelection and works on that.
 * dragStart vetoes certain navigator element types. dragSetData fills the event with mappable
 * descriptors, MFT resource objects, resources or file-system paths, depending on the requested
 * transfer type. dragFinished deletes the resource after a move or refreshes it after a move done
 * by the target. When the stored resource is null, the selection helpers return null.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.MappableTransfer;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.part.ResourceTransfer;

public class ImageHyperlinkDragSourceAdapter extends DragSourceAdapter {

	/**
	 * The only object being dragged; it may be null, and every helper checks for that first.
	 */
	IResource res = null;
	ImageHyperlink link = null;

	public ImageHyperlinkDragSourceAdapter(ImageHyperlink hyperlink,
			IResource obj) {
		super();
		link = hyperlink;
		res = obj;
	}

	public void dragFinished(DragSourceEvent event) {
		// doit is false when the drag was vetoed or failed, so there is nothing to delete or
		// refresh.
		if (!event.doit)
			return;

		DragSource source = (DragSource) event.widget;
		Control control = source.getControl();
		control.getShell();

		// The mask allows files, folders and projects; getSelectedResources keeps a resource only
		// if every bit of its type is in the mask.
		IResource[] resources = getSelectedResources(IResource.FILE
				| IResource.FOLDER | IResource.PROJECT);
		// For DROP_MOVE the target has copied the data, so the source removes its own copy; FORCE
		// deletes even if the workspace is out of sync with the file system, and KEEP_HISTORY
		// keeps local history for files.
		if (event.detail == DND.DROP_MOVE) {
			// This is null only when res is null; an empty array just skips the loop.
			if (resources == null)
				return;
			for (int i = 0; i < resources.length; i++)
				try {
					resources[i].delete(IResource.FORCE | IResource.KEEP_HISTORY, null);
				} catch (CoreException e) {
					// A failed delete is logged with the exception's class name and message, and
					// the loop carries on with the next resource.
					Object[] data = new Object[] { e.getClass().getName() };
					Object[] data1 = new Object[] { e.getClass().getName(),
							e.getLocalizedMessage() };
					UtilityPlugin.getInstance().logError(800, data,
							data1, e, e.getStatus());
				}
		} else if (event.detail == DND.DROP_TARGET_MOVE) {
			if (resources == null)
				return;
			for (int i = 0; i < resources.length; i++) {
				try {
					resources[i].refreshLocal(IResource.DEPTH_INFINITE,
							null);
				} catch (CoreException e) {
					Object[] data = new Object[] { e.getClass().getName() };
					Object[] data1 = new Object[] {
							e.getClass().getName(), e.getLocalizedMessage() };
					UtilityPlugin.getInstance().logError(800,
							data, data1, e, e.getStatus());
				}
			}
		}
	}

	public void dragSetData(DragSourceEvent event) {
		DragSource source = (DragSource) event.widget;
		Control control = source.getControl();

		// The order matters: mappable, then MFT resource, then plain resource, then file transfer;
		// the first supported type fills event.data and returns.
		if (MappableTransfer.getInstance().isSupportedType(event.dataType)) {
			// This may set null when no descriptor could be made for the resource.
			event.data = getMappableDescriptors();
			return;
		}
		if (MFTResourceTransfer.getInstance().isSupportedType(event.dataType)) {
			Object[] selectedMFTResources = getMFTResources(IResource.FILE
					| IResource.FOLDER | IResource.PROJECT);
			// When there are no MFT resources, event.data is left as it was.
			if (selectedMFTResources != null) {
				event.data = selectedMFTResources;
			}
			return;
		}

		IResource[] selectedResources = getSelectedResources(IResource.FILE
				| IResource.FOLDER | IResource.PROJECT);

		// With nothing that passes the mask, there is nothing to offer to resource or file
		// transfers.
		if (selectedResources == null || selectedResources.length == 0)
			return;

		if (ResourceTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = selectedResources;
			return;
		}
		// For any other transfer type, event.data is left untouched.
		if (!FileTransfer.getInstance().isSupportedType(event.dataType)) {
			return;
		}
		String[] names = new String[selectedResources.length];
		for (int i = 0, length = names.length; i < length; i++) {
			IResource resource = selectedResources[i];
			// getLocation gives the file-system location, and toOSString formats it with the
			// platform's separators, as file transfers expect.
			names[i] = resource.getLocation().toOSString();
		}
		event.data = names;
	}

	/**
	 * Works like getSelectedResources, except that NamespaceElement and ESQLModule objects are
	 * kept as they are instead of being adapted. Returns null only when res is null, and otherwise
	 * a possibly empty array.
	 */
	private Object[] getMFTResources(int resourceMask) {
		List<Object> selectedResources = new ArrayList<Object>();
		List<?> selectedFiles;
		if (res == null)
			return null;
		StructuredSelection ss = new StructuredSelection(res);
		selectedFiles = ss.toList();
		for (Iterator<?> it = selectedFiles.iterator(); it.hasNext();) {
			Object nextSelectedObject = it.next();
			if (nextSelectedObject instanceof NamespaceElement
					|| nextSelectedObject instanceof ESQLModule) {
				selectedResources.add(nextSelectedObject);
			} else {
				IResource nextSelectedResource = getAdaptedResource(nextSelectedObject);
				// (type & mask) == type is true only if all of the type's bits are in the mask: a
				// FILE passes FILE|FOLDER|PROJECT, but the workspace ROOT type does not.
				if (nextSelectedResource != null
						&& (nextSelectedResource.getType() & resourceMask) == nextSelectedResource
								.getType())
					selectedResources.add(nextSelectedResource);
			}
		}
		return selectedResources.toArray();
	}

	/**
	 * Builds one MappableDescriptor per selected object and skips objects for which makeDescriptor
	 * returns null.
	 */
	private Object[] getMappableDescriptors() {
		if (res == null)
			return null;
		List<MappableTransfer.MappableDescriptor> descriptors = new ArrayList<MappableTransfer.MappableDescriptor>();
		IStructuredSelection sSelection = (IStructuredSelection) new StructuredSelection(res);
		for (Iterator<?> it = sSelection.iterator(); it.hasNext();) {
			Object nextSelectedObject = it.next();
			MappableTransfer.MappableDescriptor descriptor = MappableTransfer.MappableDescriptor
					.makeDescriptor(nextSelectedObject);
			if (descriptor != null)
				descriptors.add(descriptor);
		}

		// Make sure to return null when no suitable objects found
		if (descriptors.isEmpty())
			return null;

		return descriptors.toArray();
	}

	public void dragStart(DragSourceEvent event) {
		((DragSource) event.widget).getControl();
		if (res == null)
			return;

		StructuredSelection ss = new StructuredSelection(res);
		List<?> selectedObjects = ss.toList();
		for (Iterator<?> it = selectedObjects.iterator(); it.hasNext();) {
			Object nextSelectedObject = it.next();
			// One element that canDrag rejects vetoes the whole drag.
			if (!canDrag(nextSelectedObject)) {
				event.doit = false;
				return;
			}
		}
		// determine if the selection is homogeneous in terms of object types
		event.doit = isSelectionHomogeneous((IStructuredSelection) ss);
	}

	/**
	 * Default flow namespaces, ESQL modules, message namespaces, message set folders and message
	 * collections cannot be dragged; any other object can.
	 */
	private boolean canDrag(Object object) {
		if (object instanceof DefaultFlowNamespace
				|| object instanceof ESQLModule
				|| object instanceof MessageNamespace
				|| object instanceof MessageSetFolder
				|| object instanceof MSGAbstractCollection)
			return false;

		return true;
	}

	private boolean isSelectionHomogeneous(IStructuredSelection selection) {

		// Zero or one element is homogeneous by definition, and the one-element selections used in
		// this class always return here.
		if (selection.size() <= 1)
			return true;

		Object firstElement = selection.getFirstElement();
		IResource iResource = getAdaptedResource(firstElement);
		boolean isIResource = false;

		// determine if the base object is a resource
		Class<?> previousObjectType = firstElement.getClass();
		if (iResource instanceof IResource) {
			isIResource = true;
			previousObjectType = iResource.getClass();
		}

		// Check to make sure every selected element is of the same class
		for (Iterator<?> it = selection.iterator(); it.hasNext();) {
			Object nextSelectedObject = it.next();

			// When the first element adapts to a resource, every element must adapt too and its
			// resource's class must match; otherwise the raw classes are compared. The first
			// element is also compared with itself, which always matches.
			if ((isIResource && (iResource = getAdaptedResource(nextSelectedObject)) == null)
					|| !(isIResource ? iResource : nextSelectedObject).getClass()
							.equals(previousObjectType)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null only when res is null; otherwise it returns an array, possibly empty, of the
	 * adapted resources that pass the mask.
	 */
	private IResource[] getSelectedResources(int resourceMask) {
		List<IResource> selectedResources = new ArrayList<IResource>();
		List<?> selectedFiles;
		if (res == null)
			return null;
		StructuredSelection ss = new StructuredSelection(res);
		selectedFiles = ss.toList();
		for (Iterator<?> it = selectedFiles.iterator(); it.hasNext();) {
			Object nextSelectedObject = it.next();
			IResource nextSelectedResource = getAdaptedResource(nextSelectedObject);
			if (nextSelectedResource != null
					&& (nextSelectedResource.getType() & resourceMask) == nextSelectedResource
							.getType())
				selectedResources.add(nextSelectedResource);
		}

		IResource resourceArray[] = new IResource[selectedResources.size()];
		selectedResources.toArray(resourceArray);
		return resourceArray;
	}

	/**
	 * An IResource is returned as it is. Adaptables use getAdapter, except that a NamespaceElement
	 * supplies its own getAdaptedResource when categories are not hidden. Anything else gives
	 * null.
	 */
	private IResource getAdaptedResource(Object object) {
		if (object instanceof IResource)
			return (IResource) object;

		if (object instanceof IAdaptable) {
			if (VirtualFolderUtils.isHideCategories())
				return ((IResource) ((IAdaptable) object)
						.getAdapter(IResource.class));
			else if (object instanceof NamespaceElement)
				return ((NamespaceElement) object).getAdaptedResource();
			else
				return ((IResource) ((IAdaptable) object)
						.getAdapter(IResource.class));
		}

		return null;
	}

}
