/*
 * Base for nodes that hold an ordered list of child elements in a Vector and treat them as
 * fixed-size entries, each entry being getEntryData().length consecutive elements. evaluate feeds
 * those entries to a ListEvaluator one at a time, while setArguments, translate and
 * findInLineSchemaRefs pass work down to each child that is a SyntaxNode.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

public abstract class ExpressionList extends SyntaxNode {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


	protected Vector vec;

	public ExpressionList(int s , int e) {
		super(s,e);
		vec = new Vector();
	}
	
    /**
     * Unlike the position constructor, this one does not create vec.
     */
    public ExpressionList(DataInputStream istr) throws IOException
    {
    	super(istr);
    }
    
	protected final void addElement(Expression obj) {
		vec.addElement(obj);
	}

	public final Object elementAt(int i) {
		return vec.elementAt(i);
	}
	
	/**
	 * With a ListEvaluator, entry i is formed from elements i*n to i*n+n-1, where n is the entry
	 * width. For n = 2 and six elements, three entries are passed to setListEntry, each followed
	 * by run if the evaluator is Runnable, and the same array is reused for every entry. Any other
	 * Runnable argument is run once. Returns this node.
	 */
	public SyntaxNode evaluate(Object arg) {
		if (arg instanceof ListEvaluator) {
			int entryCount = getEntryCount(); 
			SyntaxNode[] entryArgs = new SyntaxNode[entryCount];
			
			Class[] entries = getEntryData();
			for (int i = 0; i < entryCount; i++) {
				for(int j = 0; j < entries.length; j ++)
				{
					entryArgs[j] = (SyntaxNode)elementAt(i * entries.length + j);
				}
				((ListEvaluator) arg).setListEntry(entryArgs);
				if (arg instanceof Runnable) {
					((Runnable)arg).run();
				}
			}
		} else {
			if (arg instanceof Runnable) {
				((Runnable)arg).run();
			}
		}		
		return this;
	}

	/**
	 * Integer division drops a trailing partial entry: seven elements with width two give three
	 * entries.
	 */
	public int getEntryCount() {
		return vec.size() / getEntryData().length;
	}

	public abstract Class[] getEntryData();
	
	public Vector getVector() { return vec; }
	
	/**
	 * Elements that are not SyntaxNodes are skipped, and so are null ones.
	 */
	public void setArguments(Vector argsVector) {
		for(int i = 0; i < vec.size(); i++){
 			try{
	 			SyntaxNode node = (SyntaxNode)vec.elementAt(i);
   				if(node != null) 
   					node.setArguments(argsVector);
   			}catch (ClassCastException e){}
   		}
	}
	
	public final void setTokenEnd(int e) {
		tokenEnd = e;
	}
	
	public final void setTokenStart(int s) {
		tokenStart = s;
	}
	
	public final int size() {
		return vec.size();
	}
	
	/**
	 * This operation returns a String representation of the expression with which it is invoked.  
	 * @return java.lang.String
	 */
	public String translate() {
		// Starts with the node's own toString, then appends each child's translation with no
		// separator between them.
		String info = " " + toString() + " :"; //$NON-NLS-2$ //$NON-NLS-1$
		for(int i = 0; i < vec.size(); i++){
			SyntaxNode node = null;
			try{
	 			node = (SyntaxNode)vec.elementAt(i);
   			}catch (ClassCastException e){}
   			
   			if(node != null) 
   				info += node.translate();
		}
		return info;
	}
   	
    /**
     * Finds all inline schema references from elements in this list, and
     * returns a collection of them.
     * 
     * @return java.util.Collection
     */
    public Collection findInLineSchemaRefs() {
       	// Union of the references found by each SyntaxNode child; because it is a set, a reference
       	// found twice is kept once.
       	Collection inLineSchemaRefs = new HashSet();
    	for(int i = 0; i < vec.size(); i++){
    		SyntaxNode node = null;
    		try{
    			node = (SyntaxNode)vec.elementAt(i);
    		}catch (ClassCastException e){}
    			
    		if(node != null) {
    			Collection nodeSchemaRefs = node.findInLineSchemaRefs();
    			inLineSchemaRefs.addAll(nodeSchemaRefs);
    		}
    	}
    	return inLineSchemaRefs;
    }
}
