/*
 * Represents the multiplication of two expressions and renders it back as text joined by " * ".
 * Reflective getters for both operands are cached in a static array shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Times extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected Expression lhs;
protected Expression rhs;


private static Method[] properties = null;

public Times(String s, Expression lhs, Expression rhs, int startPos, int endPos) {
	super(s, startPos, endPos);
	this.lhs = lhs;
	this.rhs = rhs;
}


public Expression getLhs() { return lhs; }

public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[2];
			int ctr = 0;
			properties[ctr++] = com.ibm.etools.mft.esql.parser.Times.class.getMethod("getLhs", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.Times.class.getMethod("getRhs", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

public Expression getRhs() { return rhs; }

/**
 * For lhs a and rhs b the result is "a * b". A null rhs gives just "a", and a null lhs gives " *
 * b" with a leading space.
 */
public String translate() {
	String term = "";
	if (lhs != null){
		term += lhs.translate();
	}
	if (rhs != null){
		term += " * " + rhs.translate();
	}
	return term;
}

}
