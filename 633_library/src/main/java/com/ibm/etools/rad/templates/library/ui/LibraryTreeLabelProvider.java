/*
 * Labels library tree elements. Templates, categories and libraries get icons from the plugin's
 * icons folder; any IParentable shows its name, and every other element shows a not-found message.
 * Images are created lazily, once per descriptor, and cached until dispose releases them.
 */
package com.ibm.etools.rad.templates.library.ui;

import com.ibm.etools.rad.templates.library.Category;
import com.ibm.etools.rad.templates.library.IParentable;
import com.ibm.etools.rad.templates.library.Library;
import com.ibm.etools.rad.templates.library.Template;
import com.ibm.etools.rad.templates.library.plugin.TLPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class LibraryTreeLabelProvider implements ILabelProvider {

	private static final String ERROR_LIBRARY_NOT_FOUND = TLResourceHandler.getString("ERROR_LIBRARY_NOT_FOUND"); //$NON-NLS-1$
	/**
	 * Keep track of the images that we have allocated.
	 */
	private Map imageCache = new HashMap(3);
	
	public LibraryTreeLabelProvider() {
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener l) {
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change ever forces a relabel.
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener l) {
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// Images are SWT resources that must be disposed explicitly. Clearing the map afterwards
		// lets a later getImage create them again.
		for (Iterator iterator = imageCache.values().iterator(); iterator.hasNext();) {
			Image image = (Image)iterator.next();
			image.dispose();			
		}
		imageCache.clear();
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		ImageDescriptor id = null;
		if (element instanceof Template){
			id = TLPlugin.getImageDescriptor("template.gif"); //$NON-NLS-1$
		} else if (element instanceof Category){
			id = TLPlugin.getImageDescriptor("category.gif"); //$NON-NLS-1$
		} else if (element instanceof Library){
			id = TLPlugin.getImageDescriptor("library.gif"); //$NON-NLS-1$
		} else {
			// Elements of any other type get no icon.
			return null;
		}
		// The cache is keyed by descriptor, so a hit returns the previously created Image instead
		// of allocating another.
		Image image = (Image)imageCache.get(id);
		if (image == null){
			image = id.createImage();
			imageCache.put(id, image);
		}
		return image;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof IParentable){
			IParentable parentable = (IParentable) element;
			return parentable.getName();
		} else {
			// Any element that is not IParentable shows this message. For example, getElements
			// yields a null root when the proxy has no library, and getText(null) lands here.
			return ERROR_LIBRARY_NOT_FOUND;
		}
	}

}
