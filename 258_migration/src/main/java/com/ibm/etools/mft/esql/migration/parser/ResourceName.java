/*
 * Collects syntax nodes as the parts of a resource name, appended in order, and translates them
 * into one string of parts divided by slashes.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class ResourceName extends ExpressionList {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
public ResourceName(int s, int e) {
	super(s, e);
}

public ResourceName(SyntaxNode node, int s, int e) {
	super(s, e);
}
public void addElement(SyntaxNode symbolicConstantList) {
	vec.add(symbolicConstantList);
}
public Class[] getEntryData() {
	return null;
}
/**
 * Joins the translated elements with "/".
 */
public String translate() {
	String info = ""; //$NON-NLS-1$
	// Example: elements that translate to "a", null and "c" give "a/c". The null element throws
	// before its separator is added, so it is skipped without leaving an extra slash.
	for (int i = 0; i < vec.size(); i++) {
		try {
			SyntaxNode node = (SyntaxNode) vec.elementAt(i);  
			info += node.translate();
			if (i != vec.size()-1) {
				info += "/"; //$NON-NLS-1$
			}
		} catch (NullPointerException exc) {
		} catch (ClassCastException exc) {
		}
	}

	return info;
}
}
