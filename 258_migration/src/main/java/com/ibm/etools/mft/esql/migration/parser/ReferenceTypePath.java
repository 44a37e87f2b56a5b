/*
 * Defines an expression list whose elements are translated only for their side effects, so its own
 * translation is always empty text. It writes an element count to the stream after the
 * ExpressionList data.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReferenceTypePath extends ExpressionList {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
public ReferenceTypePath(int start, int end) {
	super(start, end);
}
public Class[] getEntryData() {
	return null;
}
public ReferenceTypePath(DataInputStream istr) throws IOException {
	super(istr);
	load(istr);
}
/**
 * Calls translate on each non-null SyntaxNode element in order. Elements that are not SyntaxNodes
 * are skipped silently through the ClassCastException catch, and the result is always "".
 */
public String translate() {
	for (int i = 0; i < vec.size(); i++) {
		try {
			SyntaxNode node = (SyntaxNode) vec.elementAt(i);  
			if (node != null) {
				node.translate();
			}
		} catch (ClassCastException exc) {
		}
	}

	return ""; //$NON-NLS-1$
}
private void load(DataInputStream istr) throws IOException {
	// Reads the count that save writes after the superclass fields, so the two methods must keep
	// the same order.
	int vecSize = istr.readInt();
	for (int i = 0; i < vecSize; i++) {
	}
	
}
public void save(DataOutputStream ostr) throws IOException  {
	super.save(ostr);
	// Writing the count after super.save keeps the layout the constructor's load expects.
	ostr.writeInt(vec.size());
	for (int i = 0; i < vec.size(); i++) {
		try {
			SyntaxNode node = (SyntaxNode) vec.elementAt(i);  
		} catch (Throwable exc) {
		}
	}
}
}
