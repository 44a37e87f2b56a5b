/*
 * List of reference-type nodes that are validated as a group and then rendered space-separated.
 * Its stream constructor and save follow the parent's serialized data with an element count.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.msg.EsqlMsgValidator;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReferenceTypeList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public Class[] getEntryData() {
		return null;
	}

	public ReferenceTypeList(int startOffset, int endOffset) {
		super(startOffset, endOffset);
	}

	public ReferenceTypeList(DataInputStream in) throws IOException{
		super(in);
		load(in);
	}
	
	protected final void addElement(ExpressionList e) {
		vec.addElement(e);
	}

	/**
	 * Validation runs on the whole list before any element is translated. Non-null elements are
	 * joined by one space, so elements A and B give "A B"; elements that are not a SyntaxNode are
	 * skipped through the caught ClassCastException.
	 */
	public String translate() {
		String referenceType = "";
		// Validate the argument reference types of this list
		EsqlMsgValidator.validateArgumentReferenceType(this);
		for (int i = 0; i < vec.size(); i++) {
			try {
				SyntaxNode f = (SyntaxNode)vec.elementAt(i);
				if (f != null) {
					if (i != 0) {
						referenceType = referenceType + " " + f.translate();
					}
					else {
						referenceType = referenceType + f.translate();
					}
				}
			}
			catch (ClassCastException e) {
			}
		}
		return referenceType;
	}

	private void load(DataInputStream in) throws IOException {
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
		}
	}

	public void save(DataOutputStream out) throws IOException {
		super.save(out);
		if (vec != null) {
			out.writeInt(vec.size());
			for (int i = 0; i < vec.size(); i++) {
				try {
					SyntaxNode v = (SyntaxNode)vec.elementAt(i);
					if (v != null) {
					}
				} 
				catch (Throwable e) {
				}
			}
		}
		else {
			// A null vector is written as a count of zero, so the stream still holds the int that
			// load reads.
			out.writeInt(0);
		}
	}
}
