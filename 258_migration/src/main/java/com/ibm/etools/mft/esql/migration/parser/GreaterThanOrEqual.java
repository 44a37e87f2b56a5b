/*
 * Represents a greater-than-or-equal comparison between two expressions. Translation emits the
 * translated left operand, then " >= ", then the translated right operand.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class GreaterThanOrEqual extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected Expression lhs;
	protected Expression rhs;
	
	public GreaterThanOrEqual(String xmiid, Expression lhs, Expression rhs, int s, int e) {
		super(xmiid, s, e);
		this.lhs = lhs;
		this.rhs = rhs;
	}
	
	public Expression getLhs() { return lhs; }
	private static Method properties[] = null;
	/**
	 * Computed once for the class; slot 0 holds getLhs and slot 1 holds getRhs, in operand order.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				Class clz = GreaterThanOrEqual.class;
				properties[0] = clz.getMethod("getLhs", null);
				properties[1] = clz.getMethod("getRhs", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
	public Expression getRhs() { return rhs; }
	
	/**
	 * Either operand may be null and then contributes nothing, while " >= " is always present. For
	 * example, x and 10 give "x >= 10", and null on both sides gives " >= ".
	 */
	public String translate() {
		String info= "";
		if (lhs !=null)
			info += lhs.translate();
		info += " >= ";
		if (rhs != null)
			info += rhs.translate();
		return info;
	}
}
