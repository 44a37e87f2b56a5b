package com.ibm.etools.mft.esql.parser;

/**
 * List whose entries are all Identifier nodes, as entryData declares.
 */
public class SymbolicConstantList extends ExpressionList {
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	public static final Class[] entryData = { Identifier.class };

	public SymbolicConstantList(int s, int e) {
		super(s, e);
	}

	public Class[] getEntryData() {
		return entryData;
	}

	public final Identifier getIdentifier(int index) {
		return (Identifier) elementAt(index);
	}

	/**
	 * Builds the dotted form from each entry's toString; an empty list gives an empty string.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		int entryCount = getEntryCount();

		// The counter is advanced inside the body so the dot is appended only between entries,
		// never after the last.
		for (int i = 0; i < entryCount; ) {
			Identifier id = getIdentifier(i);
			buf.append(id.toString());
			if (++i < entryCount)
				buf.append('.');
		}

		return buf.toString();
	}
	
	/*
	 * Joins the translated entries with dots.
	 */
	public String translate() {
		String info = "";
		// Null entries and entries that are not SyntaxNode are skipped. A dot is still added
		// whenever i is not zero, so a null first entry makes the result start with a dot.
		for (int i = 0; i < vec.size(); ) {
			try {
				SyntaxNode node = (SyntaxNode) vec.elementAt(i);
				if (node != null) {
					if (i != 0) {
						info += ".";
					}
					info += node.translate();
				}
			} catch (ClassCastException ex) {
			}
			i ++;
		}
		return info;
	} 	

}
