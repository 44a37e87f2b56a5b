/*
 * Supplies the labels and icons that the navigator tree shows for its elements. Text and image
 * descriptors come from an AbstractTreeElement itself, or else from the element's
 * IWorkbenchAdapter. getImage adds an error or warning overlay chosen by getSeverity, which checks
 * folder-like elements' children recursively and other elements' problem markers on their adapted
 * IResource. Created images are cached by descriptor in imageTable and disposed together in
 * dispose.
 */
package com.ibm.etools.mft.navigator;

import com.ibm.etools.mft.navigator.resource.element.FlowFile;
import com.ibm.etools.mft.navigator.resource.element.FlowFolder;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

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

public class TreeLabelProvider
				extends LabelProvider 
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";//$NON-NLS-1$

    /**
     * Maps each decorated descriptor to the Image made from it, found by the descriptor's equals
     * and hashCode. It is built on the first image request and set to null by dispose, so a later
     * getImage starts a new table.
     */
    protected Map imageTable;

    /**
     * Interface classes resolved by name on first use and kept in static fields, shared by every
     * instance.
     */
    static Class resourceClass;
    static Class workbenchAdapterClass;

    /**
     * Overlays an error or warning adornment on the descriptor according to the element's marker severity.
     */
    protected ImageDescriptor decorateImage(ImageDescriptor desc, Object element) {
    	
		int severity = getSeverity(element);
    	
		// Marker severities rank error (2) above warning (1) above info (0). A severity of 2 gets
		// the error overlay, and 0, from info or no markers, returns the descriptor unchanged.
		if (severity == IMarker.SEVERITY_ERROR) {
			ImageData imageData = desc.getImageData();
			// The overlay is given the pixel size of the base image.
			Point size = new Point(imageData.width, imageData.height);
			return new OverlayImageDescriptor(desc, OverlayImageDescriptor.ERROR, size);
		} else if (severity == IMarker.SEVERITY_WARNING) {
			ImageData imageData = desc.getImageData();
			Point size = new Point(imageData.width, imageData.height);
			return new OverlayImageDescriptor(desc, OverlayImageDescriptor.WARNING, size);
		} else {
			return desc;
		}

    }

    /**
     * @see IBaseLabelProvider#dispose
     */
    public final void dispose() {
    	if (imageTable != null) {
	    	for (Iterator i = imageTable.values().iterator(); i.hasNext();) {
				Image image = (Image)i.next();
				image.dispose();
			}
	    	// Clearing the reference after disposing every cached image lets a later getImage
	    	// rebuild the cache.
	    	imageTable = null;
    	}
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider
     */
    public Image getImage(Object element) {

    	ImageDescriptor descriptor = null;
    	Image result = null;
    	
    	if (element instanceof AbstractTreeElement)
    		descriptor = ((AbstractTreeElement)element).getImageDescriptor();
    	else {
    		// Elements that are not tree elements need an IWorkbenchAdapter, or no descriptor is
    		// found and null is returned.
    		IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(element);
			descriptor = (workbenchAdapter != null) ? workbenchAdapter.getImageDescriptor(element) : null;
    	}
    	
    	if (descriptor != null) {
    		// Decoration happens before the cache lookup, so the plain and overlaid forms of one
    		// icon are cached as separate entries.
    		descriptor = decorateImage(descriptor, element);
    		
			if (imageTable == null) {
	    		imageTable = new Hashtable(40);
	    	}	
	    	result = (Image)imageTable.get(descriptor);
	    	if (result == null) {
	    		result = descriptor.createImage();
	    		imageTable.put(descriptor, result);
	    	}    		
    	}
    	
		return result;
    }
    
    /**
     * Gets the maximum severity among markers for the element
     */
    protected int getSeverity(Object element) {		
    	int result = 0;
		
    	if ((element instanceof NamespaceElement) ||
    		(element instanceof AbstractVirtualFolder) ||
    		(element instanceof FlowFolder)) {
    		
    		AbstractTreeElement cte = (AbstractTreeElement) element;
    		Object[] children = cte.getChildren();
    		// Folder-like elements take the highest severity among their children, and the loop
    		// stops once an error is seen because nothing ranks higher. For children rated 1, 2,
    		// 0, it stops after the second with result 2.
    		for (int i = 0; i < children.length && result != IMarker.SEVERITY_ERROR; i++) {
    			int severity = getSeverity(children[i]);
    			if (severity > result) result = severity;
			}
			
			return result;
		}
    	
		IResource resource = null;
		if (element instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) element;
			Class c;
			if ((c = resourceClass) == null) {
				try {
					c = Class.forName("org.eclipse.core.resources.IResource");
				} catch (ClassNotFoundException exc) {
					throw new NoClassDefFoundError(exc.getMessage());
				}
				resourceClass = c;
			}
			// Other elements are checked through their IResource adapter, and an element without
			// one rates 0.
			resource = (IResource) adaptable.getAdapter(c);
		}
		
		if (resource != null) {

			IMarker[] markers = null;
			try {
				// Includes problem-marker subtypes and descends through all members of the
				// resource. Any exception returns 0, which leaves the icon undecorated.
				markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			} catch (Exception e) {
				// Return zero
				return result;
			}

			if (markers == null || markers.length == 0) {
				// No markers - no errors.
				return (result);
			}

			for (int i = 0; i < markers.length && result != IMarker.SEVERITY_ERROR; i++) {
			
				IMarker m = markers[i];
				// A marker without a severity attribute reads as -1 and never raises the result.
				int next_severity = m.getAttribute(IMarker.SEVERITY, -1);
				if (next_severity > result) result = next_severity;
			}
		}

		return result;
    }
    
    public String getText(Object element) {
    	
    	if (element instanceof AbstractTreeElement) {
			String label = ((AbstractTreeElement) element).getText();
			
			if (label == null) return null;
			
			// With extension hiding on, flow and message file labels are cut at the last dot, so
			// "a.b.msgflow" becomes "a.b". A name with no dot is kept whole.
			if (VirtualFolderUtils.isHideFileExtension() && 
					(element instanceof FlowFile 
					|| element instanceof MSGAbstractFile)) {
				int extpos = label.lastIndexOf('.');
				if (extpos != -1) {
					return label.substring(0, extpos);
				}
			}
			
			return label;	
		}
    	
    	IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(element);
    	if (workbenchAdapter != null) return workbenchAdapter.getLabel(element);
    	    	
    	// Falls back to the base LabelProvider text when neither source applies.
    	return super.getText(element);
    }
    
    /**
     * Returns null for elements that are not adaptable or that have no workbench adapter.
     */
    private IWorkbenchAdapter getWorkbenchAdapter(Object element) {
    	if (!(element instanceof IAdaptable)) return null;
    	
		IAdaptable adaptable = (IAdaptable) element;
		Class c;
		if ((c = workbenchAdapterClass) == null) {
			try {
				c = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
			} catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			workbenchAdapterClass = c;
		}
		return (IWorkbenchAdapter) adaptable.getAdapter(c);		
    }

}
