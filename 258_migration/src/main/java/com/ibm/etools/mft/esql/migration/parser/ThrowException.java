/*
 * Holds the optional keyword of a throw statement's user exception part. It is exposed through a
 * single reflective getter cached in a static array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ThrowException extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";
	protected KeyWord userException;

	private static Method[] properties = null;

	public ThrowException(
		String xmiid,
		SyntaxNode user,
		int start,
		int end) {
		super(xmiid, start, end);
		// Any other node type, or null, leaves userException null, so getUserException can return
		// null.
		if (user instanceof KeyWord)
			this.userException = (KeyWord) user;
	}

	/**
	 * Builds the one-slot getter array once. A failed lookup is logged and leaves the slot null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = ThrowException.class.getMethod("getUserException", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public KeyWord getUserException() {
		return userException;
	}

}
