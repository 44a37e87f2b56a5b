package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides content for the HostInfoRTLViewer
 */

class HostInfoRTLContentProvider implements IStructuredContentProvider {
  
  /*
	* Disposes of the content provider
	*/
	
	public void dispose() {
	}
	/*
	* Gets the elements (Vector) for the table
	*/
	
	public Object[] getElements(Object inputElement) {
		Object[] results = new Object[0];
		
		// Any input other than a Vector gives an empty array, so the table shows no rows rather
		// than failing.
		if ((inputElement != null) && (inputElement instanceof Vector)) {
			results = new Object[((Vector)inputElement).size()];
			int i = 0;
			Iterator itr = ((Vector)inputElement).iterator();
			while(itr.hasNext()){
				(results)[i++] = itr.next();
			}
		}		
		return results;
	}
	
	/*
	* Notification when the input changes.
	*/
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// A null input leaves the table unrefreshed.
		if(newInput != null)
			viewer.refresh();
	}
}
