/*
 * Wraps a Select expression as a THE(...) expression node. The inner select is exposed through one
 * reflective getter, cached in a static array shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class TheSelect extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected Select expr;


private static Method[] properties = null;

public TheSelect(String s, Select expr, int startPos, int endPos) {
	super(s, startPos, endPos);
	this.expr = expr;
}


public Select getExpr() { return expr; }

public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[1];
			int ctr = 0;
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TheSelect.class.getMethod("getExpr", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

/**
 * A null inner select still yields the wrapper, so the result is "THE()".
 */
public String translate() {
	String exprString = "";
	if (expr != null){
		exprString = expr.translate();
	}
	return "THE(" + exprString + ")";
}

}
