/*
 * Represents an ESQL less-than comparison node with a left and a right operand expression.
 * translate rebuilds the source by joining the operands' translations around < with a space on
 * each side. getPropertyGetters exposes the two operand accessors, left first, through a
 * reflection cache shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * <li> LessThan ===> Expression '<' Expression
 */
public class LessThan extends Expression {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected Expression lhs;
    protected Expression rhs;

	public LessThan(String xmiid, Expression lhs, Expression rhs, int tknStart, int tknEnd) {
		super(xmiid, tknStart, tknEnd);
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs(){
		return lhs;
	}

	/**
	 * Getters are looked up once. A failure is logged, and the array is still cached with empty
	 * slots.
	 */
	public Method[] getPropertyGetters(){
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = (lessThanClass == null? (lessThanClass = classForName("com.ibm.etools.mft.esql.parser.LessThan")): lessThanClass).getMethod("getLhs",null) ;
				properties[1] = (lessThanClass == null? (lessThanClass = classForName("com.ibm.etools.mft.esql.parser.LessThan")): lessThanClass).getMethod("getRhs",null) ;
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
	 * A missing operand translates to nothing, but the operator is always written. Left operand a
	 * and a null right operand give "a < ".
	 */
	public String translate() {
		String a = "", b =" < ";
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
	static Class lessThanClass;
	static Class classForName(String p) {
		try {
			return Class.forName(p);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
