/*
 * Gives each IConfigurationElement its name and icon for a tree, and its name and description for
 * a two-column table. Icons built in getImage are cached per descriptor, and dispose frees them.
 */
package com.ibm.etools.systems.pushtoclient.ui.forms;

import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class PushToClientCheckboxTreeLabelProvider implements ILabelProvider, ITableLabelProvider {

	private HashMap<ImageDescriptor, Image> _imageMap;
	public PushToClientCheckboxTreeLabelProvider() {
		_imageMap = new HashMap<ImageDescriptor, Image>();
	}
	
	public Image getImage(Object element) {
		if (element instanceof IConfigurationElement) {
			
			ImageDescriptor imageDescriptor = ((IConfigurationElement)element).getImage();
			if (imageDescriptor != null) {
				// One Image per descriptor. Rows that share a descriptor reuse the same image
				// rather than allocating another.
				Image image = (Image) _imageMap.get(imageDescriptor);
				if (image == null) {
					image = imageDescriptor.createImage();
					_imageMap.put(imageDescriptor, image);
				}
				return image;
			}
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof IConfigurationElement) {
			IConfigurationElement conElement = (IConfigurationElement) element;
			String name = conElement.getName();
			return name;
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
		
	}

	/**
	 * The map is nulled afterwards, so no labels may be requested after dispose.
	 */
	public void dispose() {
		Collection<Image> images = _imageMap.values();
		for (Image image: images) {
			image.dispose();
		}
		_imageMap = null;
	}

	/**
	 * Returning false tells the viewer that no property change requires relabelling.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Only column 0 gets an icon. This path builds a new image from the descriptor and does not
	 * store it in _imageMap.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0) {
			// icon on first column
		
			if (element instanceof IConfigurationElement) {
				ImageDescriptor image = ((IConfigurationElement)element).getImage();
				if (image != null)
					return image.createImage();
			}
		}
		
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {		
		
		if (element instanceof IConfigurationElement) {
			
			// determine Text based on column
			
			IConfigurationElement cElement = (IConfigurationElement) element;
			
			// Column 0 shows the same name as getText, and column 1 shows the description. Any
			// other index, or a non-element, yields null.
			if (columnIndex == 0) {
				// display name column
				return getText(element);
			} else if (columnIndex == 1) {
				// description column
				return cElement.getDescription();
			}
		}
		
		return null;
	}
}
