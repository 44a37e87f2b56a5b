/*
 * Supplies labels and images for the navigator tree, taking them from the node itself for
 * AbstractTreeElement and from an IWorkbenchAdapter otherwise. Each image gets an error or warning
 * overlay from the worst problem marker, which is gathered over the children for namespace and
 * folder nodes. Each distinct descriptor's Image is created once, cached, and disposed together
 * with the provider.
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

/**
 * Label provider for the navigator tree elements
 */
public class TreeLabelProvider extends LabelProvider {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

	/**
	 * Maps each image descriptor to the Image created from it. It is built lazily in getImage and
	 * set back to null by dispose, so a later request starts a fresh table.
	 */
	private Map imageTable;

	/**
	 * Decorates the severity of the flow
	 * 
	 * @param baseImage
	 * @param element
	 * @return image
	 */
	protected ImageDescriptor decorateImage(ImageDescriptor baseImage, Object element) {
		// Only error and warning add an overlay; any other severity returns the base descriptor
		// unchanged. The overlay canvas takes the base image's pixel size, e.g. 16x16.
		int severity = getSeverity(element);
		if (severity == IMarker.SEVERITY_ERROR) {
			ImageData i = baseImage.getImageData();
			Point size = new Point(i.width, i.height);
			return new OverlayImageDescriptor(baseImage, OverlayImageDescriptor.ERROR, size);
		} else if (severity == IMarker.SEVERITY_WARNING) {
			ImageData i = baseImage.getImageData();
			Point size = new Point(i.width, i.height);
			return new OverlayImageDescriptor(baseImage, OverlayImageDescriptor.WARNING, size);
		}
		return baseImage;
	}

	/**
	 * dispose
	 * 
	 * Disposes of the cached images. 
	 */
	public final void dispose() {
		if (imageTable != null) {
			Iterator it = imageTable.values().iterator();
			while (it.hasNext()) {
				((Image) it.next()).dispose();
			}
			imageTable = null;
		}
	}

	/**
	 * 
	 * getImage
	 * 
	 * @return the corresponding Image for the given element
	 */
	public Image getImage(Object element) {
		ImageDescriptor descriptor = null;
		Image result = null;
		if (element instanceof AbstractTreeElement) {
			descriptor = ((AbstractTreeElement) element).getImageDescriptor();
		} else {
			IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
			if (adapter != null) {
				descriptor = adapter.getImageDescriptor(element);
			}
		}
		if (descriptor != null) {
			// Decorating before the cache lookup gives the plain icon and its error variant
			// separate cache entries, keyed through OverlayImageDescriptor's equals and hashCode.
			descriptor = decorateImage(descriptor, element);
			if (imageTable == null) {
				imageTable = new Hashtable(40);
			}
			result = (Image) imageTable.get(descriptor);
			if (result == null) {
				result = descriptor.createImage();
				imageTable.put(descriptor, result);
			}
		}
		return result;
	}

	/**
	 * 
	 * getSeverity
	 * 
	 * @return the severity of the given element
	 */
	protected int getSeverity(Object element) {
		// Starts at 0, the value of IMarker.SEVERITY_INFO, so an element with no markers reports
		// the same as one with only info markers.
		int severity = 0;
		if (element instanceof NamespaceElement || element instanceof AbstractVirtualFolder
				|| element instanceof FlowFolder) {
			// Container nodes take the highest severity among their children, recursing down the
			// tree. They stop scanning once an error is found, since nothing ranks higher.
			Object[] children = ((AbstractTreeElement) element).getChildren();
			for (int i = 0; i < children.length && severity != IMarker.SEVERITY_ERROR; i++) {
				int currentSeverity = getSeverity(children[i]);
				if (currentSeverity > severity) {
					severity = currentSeverity;
				}
			}
		} else {
			IResource resource = null;
			if (element instanceof IAdaptable) {
				if (null == resourceClass) {
					try {
						resourceClass = Class.forName("org.eclipse.core.resources.IResource");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}

				}
				resource = (IResource) ((IAdaptable) element).getAdapter(resourceClass);
			}
			if (resource != null) {
				IMarker[] markers = null;
				try {
					// Searches for problem markers, including their subtypes, on the resource and
					// everything below it; any failure counts as no markers.
					markers = resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);

				} catch (Exception e) { // IGNORE
					return severity;
				}
				if (markers == null || markers.length == 0) {
					return severity;
				}
				for (int i = 0; i < markers.length && severity != IMarker.SEVERITY_ERROR; i++) {
					// Markers without a severity attribute read as -1 and so never raise the
					// result.
					int markerSeverity = markers[i].getAttribute(IMarker.SEVERITY, -1);
					if (markerSeverity > severity) {
						severity = markerSeverity;
					}
				}
			}
		}

		return severity;
	}

	/**
	 * getText
	 * 
	 * @return returns the text string of the given element.
	 */
	public String getText(Object element) {
		if (element instanceof AbstractTreeElement) {
			String name = ((AbstractTreeElement) element).getText();
			if (name == null) {
				return null;
			}
			// With the hide-extension preference on, flow and message files drop everything from
			// the last dot, e.g. a.b.msgflow shows as a.b; a name without a dot is shown whole.
			if (VirtualFolderUtils.isHideFileExtension()
					&& (element instanceof FlowFile || element instanceof MSGAbstractFile)) {
				int index = name.lastIndexOf('.');
				if (index != -1)
					return name.substring(0, index);
			}
			return name;
		} else {
			IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
			if (adapter != null)
				return adapter.getLabel(element);
			return super.getText(element);
		}
	}

	/**
	 * 
	 * @param o
	 *            the Object
	 * @return the IWorkbenchAdapter of the given Object.
	 */
	private IWorkbenchAdapter getWorkbenchAdapter(Object o) {
		if (!(o instanceof IAdaptable))
			return null;

		IAdaptable adaptable = (IAdaptable) o;
		// The adapter class is resolved by name once and kept in a static field shared by all
		// providers.
		if (null == workbenchAdapterClass) {
			try {
				workbenchAdapterClass = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

		}
		return (IWorkbenchAdapter) adaptable.getAdapter(workbenchAdapterClass);
	}

	// Cached adapter classes
	private static Class resourceClass = null;
	private static Class workbenchAdapterClass = null;

}
