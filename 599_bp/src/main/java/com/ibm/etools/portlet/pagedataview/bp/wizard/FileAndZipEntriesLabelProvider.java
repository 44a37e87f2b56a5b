package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.portlet.pagedataview.bp.WBITasksPlugin;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Label provider that will use an internal workbench label provider for workspace resources,
 * and a message icon for the zip entry objects.
 * 
 * This label provider will be used in combination with {@link FileAndZipEntriesContentProvider}.
 * 
 */
public class FileAndZipEntriesLabelProvider implements ILabelProvider {

	/**
	 * Handles every element that is not a zip entry wrapper.
	 */
	private WorkbenchLabelProvider delegate = new WorkbenchLabelProvider();
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if(element instanceof ZipEntryWrapper){
			// Every zip entry gets the same plugin image, whatever its extension.
			return WBITasksPlugin.getDefault().getImage("elcl16/bus_msg"); //$NON-NLS-1$
			
		} else {
			return delegate.getImage(element);
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if(element instanceof ZipEntryWrapper){
			// Shows the full entry name, including its folder path inside the archive.
			return ((ZipEntryWrapper)element).getEntry().getName();
		} else {
			return delegate.getText(element);
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Labels depend only on the element, so no property change requires relabelling.
		return false;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

}
