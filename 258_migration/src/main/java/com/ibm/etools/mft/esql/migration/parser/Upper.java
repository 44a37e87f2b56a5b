/*
 * Models an upper-case expression node wrapping one source expression and its offsets, and exposes
 * that source to reflective callers through a getter list built on first call and cached in a
 * static array shared by all instances.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Upper extends Expression{
	
	protected Expression source;

	public Upper(final Expression source, final int startOffset, final int endOffset) {
		super(startOffset, endOffset);
		this.source = source;
	}
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Method[] properties = null;

	public Method[] getPropertyGetters() {

		if (properties == null) {
			try {
				properties = new Method[1];
				// The class is resolved by name once and reused, and getSource is looked up with
				// no parameters.
				properties[0] = (classUpper == null ? (classUpper = loadClass("com.ibm.etools.mft.esql.migration.parser.Upper")) : classUpper).getMethod("getSource", null);
			} catch(Exception ex) {
				EsqlMigrationUtil.logError(ex);
			}
		}
		
		return properties;
	}
	
	public Expression getSource() {
		return source;
	}

	static Class classUpper;

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			// A failed lookup is rethrown as an unchecked error.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
