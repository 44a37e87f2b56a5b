/*
 * Holds the FROM list of a SELECT as a flat vector in which each source path is followed by its
 * correlation, and writes the list back as text. Select reads each correlation and the path paired
 * with it by index. During content assist it scans the raw vector for a matching alias.
 */
package com.ibm.etools.mft.esql.parser;

import java.util.Vector;

public class SelectFromList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Entry types in their alternating order: a path at each even index and its correlation at the
	 * next odd one.
	 */
	public static final Class[] entryData =
		{
			LeftValue.class,
			Correlation.class};

/**
 * Constructor for SelectFromList
 */
public SelectFromList(int tokenStart, int tokenEnd) {
	super(tokenStart, tokenEnd);
}

public final Correlation getCorrelation(int i) {
	// Correlation i sits at index 2*i+1; for i = 1 that is index 3.
	return (Correlation)this.elementAt(i*2 + 1);
	}

	/**
	 * Returns the Correlation nodes in list order, skipping the path entries. getCorrelations
	 * below returns their id strings instead.
	 */
	public Vector getCorrelationNodes() {
		Vector out = new Vector();
		for (int i = 0; i < vec.size(); i ++) { 
			try {
				SyntaxNode node = (SyntaxNode)vec.elementAt(i);
				if (node instanceof Correlation) {
					out.add(node); 
				}
			}
			catch (NullPointerException e) {
				//not possible 
			}
			catch (ClassCastException e1) {
				//not possible
			}		
		}
		
		return out;
	}	
	
	public Vector getCorrelations() {
		Vector out = new Vector();
		for (int i = 0; i < vec.size(); i ++) { 
			try {
				SyntaxNode node = (SyntaxNode)vec.elementAt(i);
				if (node instanceof Correlation) {
					out.add(node.getIdString());
				}
			}
			catch (NullPointerException e) {
				//not possible 
			}
			catch (ClassCastException e1) {
				//not possible
			}		
		}
		
		return out;
	}	

public Class[] getEntryData() {
	return entryData;
	}

public final LeftValue getLeftValue(int i) {
	// Path i sits at index 2*i, just before its correlation.
	return (LeftValue)this.elementAt(i*2);
	}


	public String translate() {
		
		String out = "";
		for (int i = 0; i < vec.size(); i ++) { 
			try {
				SyntaxNode node = (SyntaxNode)vec.elementAt(i);
				if (node != null) {
					String child = node.translate();
				
				// A correlation is joined to the path before it by a space. Any other entry that
				// is not first and has non-empty text is joined by a comma. Entries translating to
				// A, C1, B, C2 give "A C1, B C2", and null entries add nothing.
				if (node instanceof Correlation) {
					out += " ";
				}
				else if ( 
					i != 0 &&
					!child.equals("")
				) {
					out += ", ";
				}
				out += child;
				}
			}
			catch (ClassCastException e) {
				//not possible
			}
		}
				
		return out;
	}	
	
}
