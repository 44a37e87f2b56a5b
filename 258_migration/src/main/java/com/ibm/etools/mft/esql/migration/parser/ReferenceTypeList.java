/*
 * Defines an expression list whose getEntryData reports null. When it is read from or written to a
 * stream, it handles its own element count after the ExpressionList data.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReferenceTypeList extends ExpressionList {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

public ReferenceTypeList(int start, int end) {
	super(start, end);
}
public Class[] getEntryData() {
	return null;
}
public ReferenceTypeList(DataInputStream istr) throws IOException {
	super(istr);
	// load must run after the superclass constructor so that it reads the count that follows the
	// fields ExpressionList has already consumed.
	load(istr);
}
/**
 * Appends a nested ExpressionList straight onto the inherited vector, with no type check on later
 * reads.
 */
protected final void addElement(ExpressionList obj) {
	vec.addElement(obj);
}
private void load(DataInputStream istr) throws IOException {
	int vecSize = istr.readInt();
	for (int i = 0; i < vecSize; i++) {
	}
	
}
public void save(DataOutputStream ostr) throws IOException  {
	super.save(ostr);
	// The count goes after the superclass data, in the same position that load reads it back from.
	ostr.writeInt(vec.size());
	for (int i = 0; i < vec.size(); i++) {
		try {
			SyntaxNode node = (SyntaxNode) vec.elementAt(i);  
		} catch (Throwable exc) {
		}
	}
}
}
