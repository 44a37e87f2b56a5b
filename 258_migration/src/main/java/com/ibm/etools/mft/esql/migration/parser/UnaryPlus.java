/*
 * Node for a unary plus applied to one operand expression. The operand is stored exactly as given,
 * without a type check, and is published as the node's only reflective property.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class UnaryPlus extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected Expression operand;

	private static Method[] properties = null;

	public UnaryPlus(String xmiid, Expression operand, int start, int end) {
		super(xmiid, start, end);
		this.operand = operand;
	}

	public Expression getOperand() {
		return operand;
	}

	@Override
	public Method[] getPropertyGetters() {
		// The getter array is static, so it is built once on the first call and shared by all
		// instances.
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = UnaryPlus.class.getMethod("getOperand", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
