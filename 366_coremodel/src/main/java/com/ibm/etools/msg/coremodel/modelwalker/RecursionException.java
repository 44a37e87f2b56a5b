package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Signals a detected recursion, carrying the recursive object and the sorted
 * path that leads to it.
 */
public class RecursionException extends RuntimeException {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(RecursionException.class,"WBIMessageModel");
	
	private List fSortedPath;

	private Object fRecursiveObject;

	/**
	 * Creates a new RecursionException. A <code>null</code> path is replaced
	 * by an empty list.
	 * 
	 * @param sortedPath
	 * @param recursiveObject
	 */
	protected RecursionException(List sortedPath, Object recursiveObject) {
		tc.entry("RecursionException", new Object[] {sortedPath,recursiveObject});  //$NON-NLS-1$
		fRecursiveObject = recursiveObject;
		// Replacing null with an empty list means the analysis built from this exception always
		// has a path.
		fSortedPath = sortedPath != null ? sortedPath : new ArrayList();
		tc.exit("RecursionException");  //$NON-NLS-1$
	}

	/**
	 * Provides an analysis of the detected recursion.
	 * 
	 * @return RecursionAnalysis
	 */
	public RecursionAnalysis getRecursionAnalysis() {
		tc.entry("getRecursionAnalysis", new Object[] {});  //$NON-NLS-1$
			RecursionAnalysis analysis = new RecursionAnalysis(this.fSortedPath,this.fRecursiveObject);
			tc.exit("getRecursionAnalysis", analysis);  //$NON-NLS-1$
		return  analysis;
	}
	
}
