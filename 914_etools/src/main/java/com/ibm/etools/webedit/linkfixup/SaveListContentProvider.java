package com.ibm.etools.webedit.linkfixup;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider expecting a SaveListItemProvider as viewer input; any other input gives an
 * empty table.
 */
public class SaveListContentProvider implements IStructuredContentProvider {
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof SaveListItemProvider) {
			return ((SaveListItemProvider) inputElement).getElements();
		}
		return new Object[0];
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}


	/**
	 * Returns true if the item is marked as deleted.
	 * Override if the item should be shown as deleted.
	 */
	public boolean isDeleted(Object element) {
		return false;
	}
}
