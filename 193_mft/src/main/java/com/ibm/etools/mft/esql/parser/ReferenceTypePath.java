/*
 * List node for a reference-type path; translate visits each element for its side effects and
 * returns an empty string.
 */
package com.ibm.etools.mft.esql.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReferenceTypePath extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public Class[] getEntryData() {
		return null;
	}

	public ReferenceTypePath(int startOffset, int endOffset) {
		super(startOffset, endOffset);
	}

	public ReferenceTypePath(DataInputStream in) throws IOException{
		super(in);
		load(in);
	}

	public String translate() {
		// Null elements are passed over, and elements that are not a SyntaxNode are skipped by the
		// caught ClassCastException.
		for (int i = 0; i < vec.size(); i++) {
			try {
				SyntaxNode f = (SyntaxNode)vec.elementAt(i);
				if (f != null) {
					f.translate();
				}
			}
			catch (ClassCastException e) {
			}
		}
		return "";
	}

	private void load(DataInputStream in) throws IOException {
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
		}
	}

	public void save(DataOutputStream out) throws IOException {
		// The parent's data is written first and then an int element count, zero when the vector
		// is null. This matches the readInt that load does after the parent constructor.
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
			out.writeInt(0);
		}
	}
}
