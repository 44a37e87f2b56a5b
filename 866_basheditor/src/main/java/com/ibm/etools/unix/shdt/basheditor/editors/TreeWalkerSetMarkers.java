/*
 * Creates an ErrorMarker on the given file and document for each ErrorInfo collected by walk. It
 * stores the marker in that ErrorInfo so TreeWalkerClearMarkers can delete it later.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.BashParser;
import com.ibm.etools.unix.shdt.parser.ErrorInfo;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IDocument;

public class TreeWalkerSetMarkers extends TreeWalkerMarkers {
	
	public TreeWalkerSetMarkers(BashParser sp) {
		super(sp);
	}
	
	public void set(IFile file, IDocument doc) {
		
		Iterator<ErrorInfo>ei = iterator();
		while (ei.hasNext()) {
			ErrorInfo e = ei.next();
			ErrorMarker em = new ErrorMarker(e.getErrorNumber(), e.getSeverity(), e.getErrorMessage(), e.getStartOffset(), e.getEndOffset(), file, doc);
			e.setDetails(em);
		}
	}

}
