/*
 * Hides error list markers that were removed from view, by keeping them in a list that the filter
 * checks. select lets an element through only when it is not in that list. Markers are added
 * singly or from a selection, where non-marker elements are skipped, and clearMessageList empties
 * the list.
 */
package com.ibm.etools.iseries.rse.ui.view.errorlist;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class QSYSErrorListRemovedMessagesFilter extends ViewerFilter {
	public static final String Copyright =  " ©  Copyright IBM Corporation 2007"; //$NON-NLS-1$

	private Vector removedMessages = new Vector();
	
	QSYSErrorListRemovedMessagesFilter(){
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Every element is cast to IMarker, so any other element type throws ClassCastException;
		// contains compares by equals, and duplicates may be stored.
		IMarker marker = (IMarker)element;
		return !removedMessages.contains(marker);
	}
	
	public void addRemovedMessage(IMarker marker){
		removedMessages.add(marker);
	}
	
	public void addRemovedMessages(IStructuredSelection selection){
		Iterator selectionIterator = selection.iterator();
		while(selectionIterator.hasNext()){
			Object element = selectionIterator.next();
			if (element instanceof IMarker)
				removedMessages.add((IMarker) element);
		}
	}
	
	public void clearMessageList(){
		removedMessages.removeAllElements();
	}
	
	public Object[] getAllRemovedMessages(){
		return removedMessages.toArray();		
	}
}
