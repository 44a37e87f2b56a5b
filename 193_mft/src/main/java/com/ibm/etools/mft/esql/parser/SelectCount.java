/*
 * Represents a COUNT aggregate in an ESQL select and writes it back as text. The constructor keeps
 * its argument as the counted expression when it is an Expression, and as the star punctuation
 * when it is a Punctuation. translate picks the form from whichever field is set.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class SelectCount extends Expression {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected Expression expr;
	protected Punctuation times;
	private static Method[] properties = null;

public SelectCount(String xmiId, SyntaxNode star, int tokenStart, int tokenEnd) {
	super(xmiId, tokenStart, tokenEnd);
	if (star instanceof Expression) {
		expr = (Expression) star;
	}
	if (star instanceof Punctuation) {
		times = (Punctuation) star;
	}
}


	public Expression getExpr() {
		return expr;
	}

	public Punctuation getPunctuation() {
		return times;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				// Built once and shared by all instances through the static field; the order is
				// expression, then punctuation.
				properties = new Method[2];
				(properties[0]) = SelectCount.class.getMethod("getExpr", new Class[] {
				});

				(properties[1]) = SelectCount.class.getMethod("getPunctuation", new Class[] {
				});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public String translate() {
		String count = "";
		if (expr != null) {
			count = "(" + expr.translate() + ")";
		}
		// The star wins over an expression and gives COUNT(*). With only an expression e the text
		// is COUNT(e), and with neither field set it is bare COUNT.
		if (times != null) {
			count = "(*)";
		}
		return "COUNT" + count;
	}
}
