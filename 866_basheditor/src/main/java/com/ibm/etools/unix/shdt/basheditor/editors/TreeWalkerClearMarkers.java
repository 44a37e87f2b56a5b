/*
 * Deletes the error marker attached to each ErrorInfo collected by an earlier walk.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.BashParser;
import com.ibm.etools.unix.shdt.parser.ErrorInfo;

import java.util.Iterator;

public class TreeWalkerClearMarkers extends TreeWalkerMarkers {
	
	public TreeWalkerClearMarkers(BashParser sp) {
		super(sp);
	}
	
	public void clear() {
		
		Iterator<ErrorInfo>ei = iterator();
		while (ei.hasNext()) {
			ErrorInfo e = ei.next();
			// Each ErrorInfo must already hold an ErrorMarker as its details, as
			// TreeWalkerSetMarkers.set attaches.
			ErrorMarker em = (ErrorMarker) e.getDetails();
			em.delete();
		}
	}
}
