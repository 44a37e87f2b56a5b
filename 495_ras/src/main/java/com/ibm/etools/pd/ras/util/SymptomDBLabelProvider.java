package com.ibm.etools.pd.ras.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Provides labels for structured viewers. Based on the IWorkbenchAdapter
 * interface.
 * 
 */
public class SymptomDBLabelProvider extends LabelProvider {

	/**
	 * Returns the image that labels the given element, taken from its
	 * IWorkbenchAdapter.
	 * 
	 * @param element
	 *            the object for which to provide the label image
	 * @return the image used to label the element, or null if there is no image
	 *         for the given object
	 */
	public Image getImage(Object element) {
		// The adapter class is looked up by name once and cached in workbenchAdapterClass.
		// Adapters are only asked for on IAdaptable elements.
		if (element instanceof IAdaptable) {
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) ((IAdaptable) element)
					.getAdapter(workbenchAdapterClass == null ? (workbenchAdapterClass = classForName("org.eclipse.ui.model.IWorkbenchAdapter"))
							: workbenchAdapterClass);
			// Each call creates a new Image from the descriptor. This throws if the adapter
			// returns a null descriptor.
			return adapter == null ? null : adapter.getImageDescriptor(element)
					.createImage();
		}

		return null;
	}

	/**
	 * Returns the text that labels the given element: the file name for files,
	 * otherwise the label from its IWorkbenchAdapter.
	 * 
	 * @param element
	 *            the object for which to provide the label text
	 * @return the text string used to label the element, "?" if an adaptable
	 *         element has no workbench adapter, or an empty string otherwise
	 */
	public String getText(Object element) {
		// Files are labelled by their own name, so they never reach the adapter lookup.
		if (element instanceof IFile) {
			return ((IFile) element).getName();
		}
		if (element instanceof IAdaptable) {

			IWorkbenchAdapter adapter = (IWorkbenchAdapter) ((IAdaptable) element)
					.getAdapter(workbenchAdapterClass == null ? (workbenchAdapterClass = classForName("org.eclipse.ui.model.IWorkbenchAdapter"))
							: workbenchAdapterClass);
			return adapter == null ? "?" : adapter.getLabel(element); //$NON-NLS-1$
		}

		return ""; //$NON-NLS-1$
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError, so callers do not need to handle a
	 * checked exception.
	 */
	static Class classForName(String s) {

		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {

			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * The cache is shared by all instances. It is filled lazily without synchronization, which is
	 * harmless because Class.forName always returns the same Class for a given name.
	 */
	static Class workbenchAdapterClass;

}
