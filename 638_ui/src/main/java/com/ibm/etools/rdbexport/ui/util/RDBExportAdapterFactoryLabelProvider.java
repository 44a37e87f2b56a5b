/*
 * Supplies labels and icons for viewer elements. An RSCResource whose wrapped resource is
 * IAdaptable gets its text and image from that resource's IWorkbenchAdapter, and any other element
 * falls back to the EMF adapter-factory behaviour. Images are built once per resource path and
 * kept in a static cache.
 */
package com.ibm.etools.rdbexport.ui.util;

import com.ibm.etools.sqlmodel.providers.misc.RSCResource;

import java.util.Hashtable;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class RDBExportAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$
	// Icons created for resources, keyed by the resource's full path
	private static Hashtable iconCache;

	/**
	 * RDBExportAdapterFactoryLabelProvider constructor.
	 * 
	 * @param adapterFactory
	 *            AdapterFactory
	 */
	public RDBExportAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
		// The cache is static, so each new provider replaces it with an empty table that all
		// instances then share.
		iconCache = new Hashtable();
	}

	/**
	 * 
	 * @return Image
	 * @param element
	 *            Object
	 */
	public Image getImage(Object element) {

		Object subObj = null;
		if (element instanceof RSCResource) {
			subObj = ((RSCResource) element).getResource();
		}
		
		if (subObj != null && subObj instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) subObj;
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) adaptable
					.getAdapter(workbenchAdapterClass ());
			// With no workbench adapter the result is null rather than the superclass image.
			if (adapter == null) {
				return null;
			} else {
				// The adaptable resource is cast to IResource, and its full path string keys the
				// cache.
				String elementName = ((IResource) subObj)
										.getFullPath().toString();
				Image icon = (Image) iconCache.get(elementName);
				// The first request for a path creates the image from the adapter's descriptor,
				// and later requests for that path reuse it.
				if (icon == null) {
					icon = adapter.getImageDescriptor(subObj).createImage();
					iconCache.put(elementName, icon);
				}
				return icon;
			}
		}
		return super.getImage(element);
	}

	
	/**
	 * 
	 * @return String
	 * @param element
	 *            Object
	 */
	public String getText(Object element) {
		Object subObj = null;

		if (element instanceof RSCResource) {
			subObj = ((RSCResource) element).getResource();
		}
		
		if (subObj != null && subObj instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) subObj;
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) adaptable
										.getAdapter(workbenchAdapterClass());
			// As with images, a missing adapter yields null instead of the superclass text.
			return (adapter == null) ? 
					null : adapter.getLabel(subObj);

		}

		return super.getText(element);
	}
	
	static Class workbenchAdapterClass;
    /**
     * The class is looked up by name on first use and kept in the static field, and a
     * ClassNotFoundException is rethrown as NoClassDefFoundError.
     */
    static Class workbenchAdapterClass() {
        if (workbenchAdapterClass == null) {
            try {
                workbenchAdapterClass = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");  //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return workbenchAdapterClass;
    } 
}
