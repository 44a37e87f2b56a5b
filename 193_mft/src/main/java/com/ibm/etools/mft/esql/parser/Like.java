/*
 * Represents an ESQL LIKE test with a subject expression, a pattern and an optional escape
 * expression. translate rebuilds the source text from the operands' translations.
 * getPropertyGetters exposes the subject, pattern and escape accessors, in that order, through a
 * reflection cache shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Like extends Expression {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Expression lhs;
	protected Expression rhs;
	/**
	 * May be null, and translate then omits the ESCAPE part.
	 */
	protected Expression escExpr;

	public Like(String xmiid, Expression lhs, Expression rhs, Expression esc, int tknStart, int tknEnd) {
		super(xmiid, tknStart, tknEnd);
		this.lhs = lhs;
		this.rhs = rhs;
		this.escExpr = esc;
	}

	public Expression getEscExpr(){
		return escExpr;
	}
	public Expression getLhs(){
		return lhs;
	}

	/**
	 * Getters are looked up once. A failure is logged, and the array is cached with empty slots.
	 */
	public Method[] getPropertyGetters(){
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (likeClass == null? (likeClass = classForName("com.ibm.etools.mft.esql.parser.Like")): likeClass).getMethod("getLhs",null) ;
				properties[1] = (likeClass == null? (likeClass = classForName("com.ibm.etools.mft.esql.parser.Like")): likeClass).getMethod("getRhs",null) ;
				properties[2] = (likeClass == null? (likeClass = classForName("com.ibm.etools.mft.esql.parser.Like")): likeClass).getMethod("getEscExpr",null) ;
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
	 * Unlike the comparison nodes, the keyword appears only with its operand: LIKE only with a
	 * pattern, ESCAPE only with an escape expression. Operands translating to n, p and e give n
	 * LIKE p ESCAPE e, and without an escape the result is n LIKE p.
	 */
	public String translate() {
		String a = "", b =" LIKE " ,c = " ESCAPE ";
			if (lhs != null)
				a = (lhs.translate());
			if (rhs != null)
				a = a + b + (rhs.translate()) ;
			if (escExpr != null)
				a = a + c + (escExpr.translate());

			return a;
	}
	private static Method[] properties = null;
	static Class likeClass;
	static Class classForName(String p) {
		try {
			return Class.forName(p);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
