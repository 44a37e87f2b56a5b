/*
 * A list of table references stored as flat alternating entries: a LeftValue at each even index
 * and its Correlation at the following odd index.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Vector;

public class TableReferenceList extends ExpressionList {
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";
	/**
	 * Pair layout reported by getEntryData: value first, then correlation.
	 */
	public static final Class[] entryData = { LeftValue.class, Correlation.class };

	public TableReferenceList(int s, int e) {
		super(s, e);
	}

	/**
	 * Pair number n maps to entry 2n+1, so getCorrelation(1) reads entry 3.
	 */
	public final Correlation getCorrelation(int index) {
		return (Correlation) elementAt(index * 2 + 1);
	}

	public Vector getCorrelationNodes(){
		Vector correlations = new Vector(); 
		// Scans every entry, not just the odd ones, and keeps only Correlation instances in list
		// order. Null or non-node entries are skipped.
		for (int i = 0; i < vec.size();) {
			try {
				SyntaxNode node = (SyntaxNode) vec.elementAt(i);
				if (node instanceof Correlation){
					correlations.add(node);
				}	
				
			} catch (NullPointerException ex) {
				
			} catch (ClassCastException ex2) { 
				
			}
			i += 1;
		} 

		return correlations;
	}
	
	public Class[] getEntryData() {
		return entryData;
	}

	public final LeftValue getLeftValue(int index) {
		return (LeftValue) elementAt(index * 2);
	}
	
	public String translate() {
		String info = "";
		// Each pair becomes "value correlation", and pairs are joined by ", ". A null entry ends
		// the current pair after the text already added.
		for (int i = 0; i < vec.size(); i += 2) {
			try {
				if (i != 0) {
					info += ", ";
				}
				SyntaxNode node = (SyntaxNode) vec.elementAt(i);
				info += node.translate();
				node = (SyntaxNode) vec.elementAt(i+1);
				info += " " + node.translate();
			} catch (NullPointerException ex) {
			} catch (ClassCastException ex2) {
			}
		}
		return info;
	}

}
