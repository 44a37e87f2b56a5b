/*
 * Supplies a DBAFilterList's rows to a TableViewer and refreshes a row when the list reports a
 * change. inputChanged moves this provider's registration from the old list to the new one, so
 * only the current input's changes reach it.
 */
package com.ibm.etools.rsc.core.ui.filter;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class DBAFilterListContentProvider implements IStructuredContentProvider 
{

	private TableViewer fViewer;
	protected DBAFilterTableElement fChangedElement;

	public DBAFilterListContentProvider(TableViewer viewer) {
		fViewer = viewer;
	}

	public void dispose() {
		
	}

	public	void		 elementChanged(
		final DBAFilterTableElement element, String property)
	{
		this.fChangedElement = element;
		// The refresh is queued with asyncExec to run on the display thread. The runnable reads
		// fChangedElement when it runs, so it refreshes the most recently reported element.
		fViewer.getControl().getDisplay().asyncExec(new Runnable() { 
			public void run() 
			{ 
				// Just fail quietly on update if the table has been disposed
				if (fViewer.getTable().isDisposed())
					return;
					
				fViewer.refresh(fChangedElement);
			}});
	}

	public Object[] getElements(Object inputElement) {
		return ((DBAFilterList)inputElement).elements();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		fViewer = (TableViewer)viewer;
		if (oldInput != null && oldInput instanceof DBAFilterList)
			((DBAFilterList)oldInput).removeElementChangedListener(this);
		if (newInput != null && newInput instanceof DBAFilterList)
			((DBAFilterList)newInput).addElementChangedListener(this);
	}
	public boolean isDeleted(Object element) {
		return false;
	}
	
}
