/*
 * Collects path expressions in order and can return the text of each one.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class PathList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	final public static Class[] entryData = { Expression.class };

	public PathList( int s, int e ) {
		super( s, e );
	}

	/**
	 * Returns a new Vector with one string per entry, made by that entry's toString, in list
	 * order; an empty list gives an empty collection.
	 */
	public Collection getPathStrings() {
		Collection paths = new Vector();
		Iterator it = vec.iterator();
		while(it.hasNext()) {
			Object pathElement = it.next();
			String path = pathElement.toString();
			paths.add(path);
		}
		return paths;
	}
	
	public Class[] getEntryData() {
		return entryData;
	}

	/**
	 * Accepts any SyntaxNode, even though entryData names only Expression.
	 */
	public void addElement(SyntaxNode node){
		vec.add(node);
	}
}
