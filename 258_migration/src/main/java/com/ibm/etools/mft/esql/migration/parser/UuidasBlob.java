/*
 * Node with one argument expression that is converted to a binary form. The argument is kept only
 * when the given node is an Expression, and it is exposed as the sole reflective property.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class UuidasBlob extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected Expression fArgument;

	private static Method[] properties = null;

	public UuidasBlob(String xmiid, SyntaxNode argument, int start, int end) {
		super(xmiid, start, end);

		// A null or non-Expression argument leaves fArgument null without an error.
		if (argument instanceof Expression) {
			fArgument = (Expression) argument;
		}
	}

	@Override
	public Method[] getPropertyGetters() {
		// The getter array is static, so it is built once on the first call and shared by all
		// instances.
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = UuidasBlob.class.getMethod("getArgument", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}

		return properties;
	}

	public Expression getArgument() {
		return fArgument;
	}
}
