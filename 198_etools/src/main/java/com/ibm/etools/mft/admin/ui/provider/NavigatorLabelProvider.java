/*
 * Provides text and images for navigator items through each element's INavigatorAdapter, found by
 * getNavigatorAdapter, which subclasses may override. Images are created from the adapter's
 * descriptor on first use and cached per descriptor, so elements with the same descriptor share
 * one Image. dispose releases every cached image. Listener registration is ignored, and no
 * property change ever calls for a relabel.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.ui.INavigatorAdapter;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class NavigatorLabelProvider implements ILabelProvider {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";
  
	/**
	 * Maps each ImageDescriptor to the Image created from it. It is null until the first image
	 * request and again after dispose.
	 */
	protected Map imageTable;

	/**
	 * @see com.ibm.etools.mft.admin.ui.provider.NavigatorLabelProvider#getNavigatorAdapter(java.lang.Object)
	 */
	protected INavigatorAdapter getNavigatorAdapter(Object obj) {
		if (obj instanceof IAdaptable)
			return (INavigatorAdapter) (((IAdaptable) obj).getAdapter(INavigatorAdapter.class));
		else
			return null;
	}

	public NavigatorLabelProvider() {
		super();
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		INavigatorAdapter lpa = getNavigatorAdapter(element);
		if (lpa != null) {
			ImageDescriptor id = lpa.getImageDescriptor();
			// Created on the first request with an initial capacity of 20.
			if (imageTable == null) {
				imageTable = new Hashtable(20);
			}

			// The descriptor is the key, so it must be non-null, because Hashtable throws
			// NullPointerException on a null key.
			Image table_image = (Image) imageTable.get(id);
			if (table_image == null) {
				table_image = id.createImage();
				imageTable.put(id, table_image);
			}
			return table_image;
		}
		else
			return null;
	}
	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		// Elements without an adapter get an empty label rather than null.
		INavigatorAdapter lpa = getNavigatorAdapter(element);
		if (lpa != null)
			return lpa.getLabel();
		else
			return "";
	}

	public void addListener(ILabelProviderListener listener) {
	}
	public void dispose() {
		if (imageTable != null) {
			Iterator elements = imageTable.values().iterator();
			while (elements.hasNext()) {
				((Image) elements.next()).dispose();
			}
			// Clearing the table lets a later getImage build a new one instead of returning
			// disposed images.
			imageTable = null;
		}
	}
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}
	public void removeListener(ILabelProviderListener listener) {
	}
}
