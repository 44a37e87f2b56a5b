/*
 * Label provider for discovery tree nodes. Text is the element's display name, falling back to its
 * element id when that name is null or empty, and strings are shown as they are. Icons come from
 * the controller's connector descriptor, which maps object types to paths inside a named plug-in
 * bundle. Each image made from such a path is cached under its URL in a static map shared by every
 * instance, and types missing from the map get a per-instance default icon. dispose releases the
 * default icon and every cached image and drops the shared map.
 */
package com.ibm.etools.mft.connector.ui.editor;

import com.ibm.etools.mft.connector.ui.editor.controller.ConnectorDescriptorObject;
import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SearchTreeLabelProvider implements ILabelProvider {

	private Controller fController;
	/**
	 * Created eagerly when the provider is built, from this plug-in's bundle, and released in
	 * dispose.
	 */
	private Image DEFAULT_SELECTABLE_OBJECT_IMAGE = ImageDescriptor.createFromURL(
			Platform.getBundle("com.ibm.etools.mft.connector.ui.editor")
					.getResource("icons/obj16/object_obj.gif")).createImage();

	/**
	 * Constructor.
	 * 
	 * @param controller The <code>Controller</code> associated.
	 */
	public SearchTreeLabelProvider(Controller controller) {
		this.fController = controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// The cached images live in a static map, so disposing any one provider releases them for
		// every provider; a later getImageFromURL starts a fresh map.
		DEFAULT_SELECTABLE_OBJECT_IMAGE.dispose();
		if (allocatedImages_ == null) {
			return;
		}

		for (Iterator i = allocatedImages_.values().iterator(); i.hasNext();) {
			Image image = (Image) i.next();
			image.dispose();
		}

		allocatedImages_.clear();
		allocatedImages_ = null;
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {

		if (element instanceof IDiscoveryTreeElement) {
			String searchTreeObjectType = ((IDiscoveryTreeElement) element)
					.getObjectType();
			// The descriptor supplies both the bundle to load icons from and the type-to-path map.
			ConnectorDescriptorObject connectorDescriptorObject = fController.getConnObjDescriptor();
			String iconPluginName = connectorDescriptorObject.getDiscPlugin();
			Map objectTypeVsIconMap = connectorDescriptorObject.getIconMap();

			// get the icon path for this object type
			if (objectTypeVsIconMap != null && objectTypeVsIconMap.size() > 0
					&& objectTypeVsIconMap.containsKey(searchTreeObjectType)) {
				String iconPath = (String) objectTypeVsIconMap
						.get(searchTreeObjectType);
				URL iconURL = Platform.getBundle(iconPluginName).getResource(iconPath);
				if (iconURL != null) {
					return getImageFromURL(iconURL);
				}
			} else {
				return DEFAULT_SELECTABLE_OBJECT_IMAGE;
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof IDiscoveryTreeElement) {
			String displayName = ((IDiscoveryTreeElement) element)
					.getDisplayName();
			// Falls back to the element id when the display name is null or empty.
			if (displayName == null || displayName.length() == 0) {
				return ((IDiscoveryTreeElement) element).getElementId();
			} else {
				return displayName;
			}
		}

		else if (element instanceof String) {
			// Plain strings, such as the prompt to run the query, are shown as they are.
			return ((String) element);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Every property change counts as affecting the label, so the viewer relabels on any
		// update.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	private Map<String, Image> getOrCreateAllocatedImagesMap() {
		if (allocatedImages_ == null) {
			allocatedImages_ = new HashMap<String, Image>();
		}

		return allocatedImages_;
	}

	/**
	 * Get the <code>Image</code> from <code>URL</code>, creating it and adding it to
	 * the <code>HashMap</code> of allocated <code>Images</code>, if it does not
	 * yet exist.
	 * 
	 * @param iconURL The URL for the icon.
	 * @return The allocated image.
	 */
	public Image getImageFromURL(URL iconURL) {
		// Images are keyed by the URL's string form, so repeated requests for the same icon reuse
		// one Image and only the first request creates it.
		if (iconURL != null) {
			Image image = (Image) getOrCreateAllocatedImagesMap().get(
					iconURL.toString());
			if (image != null) {
				return image;
			}
			image = ImageDescriptor.createFromURL(iconURL).createImage();
			getOrCreateAllocatedImagesMap().put(iconURL.toString(), image);
			return image;
		}
		return null;
	}

	private static Map<String, Image> allocatedImages_;

}
