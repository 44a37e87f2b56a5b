package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * An analysis of a recursion: the recursive object together with the sorted
 * path that leads to it.
 */
public class RecursionAnalysis {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(RecursionAnalysis.class,"WBIMessageModel");
	
	/**
	 * Never null after construction, so callers can iterate it directly. The list passed in is
	 * kept as is, not copied, so later changes by the caller show through.
	 */
	private List fSortedPath;

	private Object fRecursiveObject;

	/**
	 * Creates a new RecursionAnalysis. A <code>null</code> path is replaced by
	 * an empty list.
	 * 
	 * @param sortedPath
	 * @param recursiveObject
	 */
	public RecursionAnalysis(List sortedPath, Object recursiveObject) {
		tc.entry("RecursionAnalysis", new Object[] {sortedPath,recursiveObject});  //$NON-NLS-1$

		fRecursiveObject = recursiveObject;
		// Replacing null with an empty list means getSortedPath and isRecursionFoundUnderMessage
		// never fail on a missing path.
		fSortedPath = sortedPath != null ? sortedPath : new ArrayList();
		
		tc.exit("RecursionAnalysis");  //$NON-NLS-1$

	}
	
	/**
	 * Returns the Recursive Object
	 * 
	 * @return the Recursive object
	 */
	public Object getRecursiveObject() {
		tc.entry("getRecursiveObject", new Object[] {});  //$NON-NLS-1$
		tc.exit("getRecursiveObject", this.fRecursiveObject);  //$NON-NLS-1$
		return this.fRecursiveObject;
	}
	
	/**
	 * Returns if the recursive object is an element declaration
	 * 
	 * @return <code>true</code> if its an element declaration
	 */
	public boolean isRecursiveElementDeclaration() {
		tc.entry("isRecursiveElementDeclaration", new Object[] {});  //$NON-NLS-1$
		// Returns false when the recursive object is null, since instanceof is false for null.
		boolean result = getRecursiveObject() instanceof XSDElementDeclaration;
		tc.exit("isRecursiveElementDeclaration", new Boolean(result));  //$NON-NLS-1$
		return result;
	}
	
	/**
	 * Returns if the recursive object an attribute group definition
	 * 
	 * @return <code>true</code> if its an attribute group definition
	 */
	public boolean isRecursiveAttributeGroupDefinition() {
		tc.entry("isRecursiveAttributeGroupDefinition", new Object[] {});  //$NON-NLS-1$
		boolean result = getRecursiveObject() instanceof XSDAttributeGroupDefinition;
		tc.exit("isRecursiveAttributeGroupDefinition", new Boolean(result));  //$NON-NLS-1$
		return result;
	}
	
	/**
	 * Returns if the recursive object a model group definition
	 * 
	 * @return <code>true</code> if its a model group definition
	 */
	public boolean isRecursiveModelGroupDefinition() {
		tc.entry("isRecursiveModelGroupDefinition", new Object[] {});  //$NON-NLS-1$
		boolean result = getRecursiveObject() instanceof XSDModelGroupDefinition;
		tc.exit("isRecursiveModelGroupDefinition", new Boolean(result));  //$NON-NLS-1$
		return result;
	}
	
	/**
	 * Returns the sorted path of the recursive object
	 * 
	 * @return the sorted path
	 */
	public List getSortedPath() {
		tc.entry("getSortedPath", new Object[] {});  //$NON-NLS-1$
		tc.exit("getSortedPath", this.fSortedPath);  //$NON-NLS-1$
		// Returns the stored list itself, so changes made by a caller affect this analysis.
		return this.fSortedPath;
		
	}
	
	/**
	 * Returns <code>true</code> if the sorted path contains a Message.
	 * 
	 * @return <code>true</code> if the recursion occurs under a Message
	 */
	public boolean isRecursionFoundUnderMessage() {
		tc.entry("isRecursionFoundUnderMessage", new Object[] {});  //$NON-NLS-1$
		for (Iterator i = fSortedPath.iterator(); i.hasNext();) {
			if(i.next() instanceof MRMessage){
				tc.exit("isRecursionFoundUnderMessage", Boolean.TRUE);  //$NON-NLS-1$
				return true;
			}
		}
		tc.exit("isRecursionFoundUnderMessage", Boolean.FALSE);  //$NON-NLS-1$
		return false;
	}
}
