/*
 * Represents an ESQL less-than-or-equal comparison node with a left and a right operand
 * expression. translate joins the operands' translations around <= with a space on each side.
 * getPropertyGetters exposes the operand accessors, left then right, through a reflection cache
 * shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 *<li> LessThanOrEqual ===> Expression '<=' Expression
 */
public class LessThanOrEqual extends Expression {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Expression lhs;
	protected Expression rhs;

	public LessThanOrEqual(String xmiid, Expression lhs, Expression rhs, int tknStart, int tknEnd) {
		super(xmiid, tknStart, tknEnd);
		this.lhs = lhs;
		this.rhs = rhs;
	}
	public Expression getLhs(){
		return lhs;
	}

	/**
	 * Getters are looked up once and cached statically. A failure is logged, and the partly filled
	 * array is returned.
	 */
	public Method[] getPropertyGetters(){
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = (lessThanOrEqualClass == null? (lessThanOrEqualClass = classForName("com.ibm.etools.mft.esql.parser.LessThanOrEqual")): lessThanOrEqualClass).getMethod("getLhs",null) ;
				properties[1] = (lessThanOrEqualClass == null? (lessThanOrEqualClass = classForName("com.ibm.etools.mft.esql.parser.LessThanOrEqual")): lessThanOrEqualClass).getMethod("getRhs",null) ;
			} catch(Exception e){
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public Expression getRhs(){
		return rhs;
	}

	/**
	 * The operator is written even when an operand is null. Operands x and y give "x <= y", and a
	 * null left operand gives " <= y".
	 */
	public String translate() {
		String a = "", b =" <= " ;
			if (lhs != null) {
				a = a + (lhs.translate()) ;
			}
			a = a + b ;
			if (rhs != null) {
				a = a + (rhs.translate()) ;
			}
			return a;
	}
	private static Method[] properties = null;
	static Class lessThanOrEqualClass;
	static Class classForName(String p) {
		try {
			return Class.forName(p);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
