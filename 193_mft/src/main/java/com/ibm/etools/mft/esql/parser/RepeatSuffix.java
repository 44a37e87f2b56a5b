/*
 * Holds the two keywords of a repeat suffix and publishes them as reflective properties; it has no
 * translate of its own.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

public class RepeatSuffix extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected KeyWord type;
	protected KeyWord name;

	/**
	 * Each argument is stored only if it is a KeyWord, so a missing or different node leaves type
	 * or name null.
	 */
	public RepeatSuffix(String xmiID, SyntaxNode arg1, SyntaxNode arg2, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		if (arg1 instanceof KeyWord) {
			type = (KeyWord)arg1;
		}
		if (arg2 instanceof KeyWord) {
			name = (KeyWord)arg2;
		}
	}

	public KeyWord getType() {
		return type;
	}

	public KeyWord getName() {
		return name;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				// Two-entry array built on the first call and cached statically; a failed lookup
				// is logged instead of thrown.
				properties = new Method[2];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.RepeatSuffix").getMethod("getType", null);
				properties[1] = classForName("com.ibm.etools.mft.esql.parser.RepeatSuffix").getMethod("getName", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	/* class matching support */

	static Class classForName(String clas) {
		try {
			// A missing class surfaces as NoClassDefFoundError rather than as a checked exception.
			return Class.forName(clas);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
