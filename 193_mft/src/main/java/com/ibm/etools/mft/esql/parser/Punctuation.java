/*
 * Leaf node that stores a punctuation token's text and returns it unchanged from both getVal and
 * toString; getVal is also published through the reflective getter list.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

public class Punctuation extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	String val;

	public Punctuation(String xmiID, String val, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		this.val = val;
	}

	public String getVal() { 
		return val;
	}

	public String toString() {
		return val;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				// One-element array filled on the first call and kept in the static field for
				// every later call; a lookup failure is logged rather than thrown.
				properties = new Method[1];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.Punctuation").getMethod("getVal", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	/* class matching support */

	static Class classForName(String clas) {
		try {
			return Class.forName(clas);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
