package com.ibm.etools.mft.builder.ui.navigator.internal;

import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractTreeElement;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Label provider for the resource tree viewer. The label provider 
 * provides labels for both AbstractTreeElement and IWorkbenchAdapter objects.
 */
public class TreeLabelProvider extends LabelProvider {
	
	public static final String copyright="Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor " +
	"2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " +
	"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Cache of images created by this provider, keyed by the decorated descriptor so each distinct
	 * decorated image is created once and reused. Created lazily on the first image request and
	 * released in dispose().
	 */
	private Map imageTable;
	
	/** 
	 * Creates a new label provider for resource trees.
	 */
	public TreeLabelProvider() {
	}
	/** 
	 * Returns an image descriptor that is based on the given descriptor,
	 * but decorated with additional information relating to the state
	 * of the provided object.
	 * 
	 * Subclasses may re-implement this method to decorate an object's image.
	 */
	protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
		// Only error and warning severities change the image; any other value, including 0 for "no
		// markers", returns the input descriptor unchanged.
		int severity = getSeverity(element);
		
		if(severity == IMarker.SEVERITY_ERROR) {
			// The overlay is given the base image's own width and height, so the decorated image
			// keeps the size of the undecorated one.
			ImageData data = input.getImageData();
			Point size = new Point(data.width, data.height);
			return new OverlayImageDescriptor(input, 64, size);
			
		} else if(severity == IMarker.SEVERITY_WARNING) {
			ImageData data = input.getImageData();
			Point size = new Point(data.width, data.height);
			return new OverlayImageDescriptor(input, 32, size);
		}
		
		return input;
	}
	/**
	 * Dispose this label provider, along with any images it created.
	 */
	@Override
	public final void dispose() {
		// Every cached image is disposed exactly once here; clearing the table afterwards makes a
		// second dispose() call do nothing.
		if (imageTable != null) {
			for (Iterator i = imageTable.values().iterator(); i.hasNext();)
				((Image) i.next()).dispose();
			imageTable = null;
		}		
	}
	/** 
	 * Returns an image for a given element.
	 */
	@Override
	public Image getImage(Object element) {
		Image image = null;	
		ImageDescriptor descriptor = null;
		
		if (element instanceof AbstractTreeElement) {
			AbstractTreeElement treeElement = (AbstractTreeElement)element;			
			descriptor = treeElement.getImageDescriptor();

		} else {
			IWorkbenchAdapter workbench = getWorkbenchAdapter(element);
			if (workbench != null)
				descriptor = workbench.getImageDescriptor(element);
		}

		// The decorated descriptor, not the plain one, is the cache key, so an element's error and
		// warning images are cached as separate entries.
		if (descriptor != null) {
			descriptor = decorateImage(descriptor, element);
			if (imageTable == null)
				imageTable = new Hashtable(40);
			image = (Image) imageTable.get(descriptor);
			if (image == null) {
				// An image is created only on a cache miss and is owned by this provider, which
				// disposes it; callers must not dispose it themselves.
				image = descriptor.createImage();
				imageTable.put(descriptor, image);
			}				
		}
		
		return image;
	}
	/**
	 * Returns the max severity (per <code>IMarker</code>) of problem markers
	 * for the given element.  Returns <code>0</code> if the element does not 
	 * have problem markers or does not map to a marker resource.
	 */
	protected int getSeverity(Object element) {
		// Stays 0 when the element does not adapt to a resource, when marker lookup throws, or
		// when no problem markers exist.
		int severity = 0;
		IAdaptable adaptable = null;
		IResource resource = null;
		
		if(element instanceof IAdaptable) {
			adaptable = (IAdaptable) element;
			resource = (IResource) adaptable.getAdapter(IResource.class);
		}
		if (resource != null) {
			IMarker[] markers = null;
			
			try {
				// Searches the resource and everything beneath it, so a folder or project shows
				// the worst problem found in any of its descendants.
				markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			} catch (Exception ex) {
				return severity;
			}
			
			if(markers == null || markers.length == 0) return severity;
			
			// The loop stops early once an error is seen, since no higher severity can follow; a
			// marker without a severity attribute contributes -1 and so never raises the result.
			for(int i=0; i<markers.length && severity != IMarker.SEVERITY_ERROR; i++) {
				IMarker curMarker = markers[i];
				severity = Math.max(severity, curMarker.getAttribute(IMarker.SEVERITY, -1));
			}
		}
		return severity;
	}
	
	/**
	 * Returns the label for the specified element.
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof AbstractTreeElement) {
			AbstractTreeElement treeElement = (AbstractTreeElement)element;
			return treeElement.getText();
			
		} else {
			IWorkbenchAdapter workbench = getWorkbenchAdapter(element);
			if (workbench != null)
				return workbench.getLabel(element);
		}	
		
		// Elements that are neither tree elements nor workbench-adaptable fall back to the default
		// LabelProvider text.
		return super.getText(element);
	}

	/** 
	 * Returns the workbench adapter for the given object.
	 *
	 * @param o the adaptable
	 * @return the workbench adapter, or <code>null</code> if 
	 * 	the adapter is not defined
	 */
	private IWorkbenchAdapter getWorkbenchAdapter(Object o) {
		if (!(o instanceof IAdaptable))
			return null;
		
		return (IWorkbenchAdapter) ((IAdaptable) o).getAdapter(IWorkbenchAdapter.class);
	}
}
