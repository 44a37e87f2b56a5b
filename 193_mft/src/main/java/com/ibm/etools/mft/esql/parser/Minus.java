/*
 * Represents the subtraction of two expressions and turns it into "lhs - rhs" text.
 * getPropertyGetters exposes the two operands through reflection.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Minus extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Acme Corp."; //$NON-NLS-1$

	protected Expression lhs;
	protected Expression rhs;
/**
 * Both operands are stored as given and may be null.
 */
public Minus(String p_xmidId, Expression p_lhs, Expression p_rhs, int p_tokenStart, int p_tokenEnd) {
	super(p_xmidId, p_tokenStart, p_tokenEnd);
	lhs = p_lhs;
	rhs = p_rhs;
}
	/**
	 * Returns the lhs.
	 * @return Expression
	 */
	public Expression getLhs() {
		return lhs;
	}
/**
 * Returns an array of getter methods
 *
 */
private static Method[] properties = null;
/**
 * Fills the shared static array lazily, with getLhs at index 0 and getRhs at index 1. If a lookup
 * fails, the error is logged and the partial array is kept.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
	try {
	properties = new Method[2];
	properties[0] = (class$com$ibm$etools$mft$esql$parser$Minus == null ? (class$com$ibm$etools$mft$esql$parser$Minus = class$("com.ibm.etools.mft.esql.parser.Minus")) : class$com$ibm$etools$mft$esql$parser$Minus).getMethod("getLhs",null); //$NON-NLS-1$
	properties[1] = (class$com$ibm$etools$mft$esql$parser$Minus == null ? (class$com$ibm$etools$mft$esql$parser$Minus = class$("com.ibm.etools.mft.esql.parser.Minus")) : class$com$ibm$etools$mft$esql$parser$Minus).getMethod("getRhs",null); //$NON-NLS-1$
	}
	catch (Exception e) {
		EsqlUtil.logError(e);
	}
	}
	return properties;
}
	/**
	 * Returns the rhs.
	 * @return Expression
	 */
	public Expression getRhs() {
		return rhs;
	}

/**
 * No parentheses are added, so the children's text is joined as it is. Example: operands A and B
 * give "A - B". A null rhs gives "A", a null lhs gives " - B", and two null operands give "".
 */
public String translate() {
	String transStr = ""; //$NON-NLS-1$
	if (lhs != null) {
		transStr = lhs.translate();
	}
	if (rhs != null) {
		transStr = transStr + " - " + rhs.translate(); //$NON-NLS-1$
	}
	return transStr;
}

static Class class$com$ibm$etools$mft$esql$parser$Minus;

static Class class$(String param) {
	try {
		return java.lang.Class.forName(param);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
