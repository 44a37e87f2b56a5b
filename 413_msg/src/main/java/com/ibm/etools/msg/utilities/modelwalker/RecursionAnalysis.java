/*
 * Holds the result of a recursion check: the object found to recur and the ordered path that led
 * to it. The is-methods classify the recursive object by its runtime type, and
 * isRecursionFoundUnderMessage scans the path for an MRMessage.
 */
package com.ibm.etools.msg.utilities.modelwalker;

import com.ibm.etools.msg.coremodel.MRMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class RecursionAnalysis {

	private Object fRecursiveObject;
	private List fSortedPath;

	public RecursionAnalysis(List sortedPath, Object recursiveObject) {
		this.fRecursiveObject = recursiveObject;
		// A null path becomes an empty list, so getSortedPath never returns null and
		// isRecursionFoundUnderMessage simply returns false.
		this.fSortedPath = sortedPath == null ? new ArrayList() : sortedPath;
	}

	public Object getRecursiveObject() {
		return fRecursiveObject;
	}
	
	public boolean isRecursiveElementDeclaration() {
		return this.getRecursiveObject() instanceof XSDElementDeclaration;
	}

	public boolean isRecursiveAttributeGroupDefinition() {
		return this.getRecursiveObject() instanceof XSDAttributeGroupDefinition;
	}

	public boolean isRecursiveModelGroupDefinition() {
		return this.getRecursiveObject() instanceof XSDModelGroupDefinition;
	}
	
	public List getSortedPath() {
		return fSortedPath;
	}
	
	/**
	 * Returns true at the first path entry that is an MRMessage, and false for an empty path.
	 */
	public boolean isRecursionFoundUnderMessage() {

		for(Iterator it = fSortedPath.iterator(); it.hasNext();) {
			if(it.next() instanceof MRMessage) {
				return true;
			}
		}
		return false;
	}
}
