/*
 * Represents a TRIM call with an optional trim-spec keyword, an optional expression to trim and a
 * source expression, and rebuilds its text. The three reflective getters are cached statically for
 * all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Trim extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected KeyWord trimSpec;
protected Expression toTrim;
protected Expression from;


private static Method[] properties = null;

public Trim(String s, KeyWord trimSpec, Expression toTrim, Expression from, int startPos, int endPos) {
	super(s, startPos, endPos);
	this.trimSpec = trimSpec;
	this.toTrim = toTrim;
	this.from = from;
}


public Expression getFrom() { return from; }

/**
 * Getters follow constructor order: spec, then the value to trim, then the source.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[3];
			int ctr = 0;
			properties[ctr++] = com.ibm.etools.mft.esql.parser.Trim.class.getMethod("getTrimSpec", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.Trim.class.getMethod("getToTrim", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.Trim.class.getMethod("getFrom", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

public Expression getToTrim() { return toTrim; }

public KeyWord getTrimSpec() { return trimSpec; }

/**
 * Parts are appended as spec, value, source, and FROM is inserted only when text precedes the
 * source. With spec LEADING, value 'x' and source s the result is "TRIM(LEADING 'x' FROM s)". With
 * only s it is "TRIM(s)".
 */
public String translate() {
	
	String trimString = "";
	
	if (trimSpec != null){
		trimString = trimSpec.translate();
	}
	if (toTrim != null){
		trimString += " " + toTrim.translate();
	}
	if (from != null){
		String fromString = from.translate();
		if (!trimString.equals("")){
			trimString += " FROM ";
		}
		trimString += fromString;
	}
	return "TRIM(" + trimString + ")";
}

}
