/*
 * Models a parsed POSITION-style expression node with a search operand, a source operand and
 * optional from and repeat operands. translate walks every non-null operand so their own checks
 * run, but adds no text of its own. getPropertyGetters exposes only the search and source operands
 * through reflection, and caches the Method array in a static field shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

public class Position extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected Expression searchString;
	protected Expression sourceString;
	/**
	 * Optional operands that only the seven-argument constructor sets; the five-argument
	 * constructor leaves both null.
	 */
	protected Expression fFromExpression;
	protected Expression fRepeatExpression;
	
	public Position(String xmiID, Expression searchString, Expression sourceString, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		this.searchString = searchString;
		this.sourceString = sourceString;
	}

	public Position(String xmiID, Expression searchString, Expression sourceString, Expression fromExpression, Expression repeatExpression, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		this.searchString = searchString;
		this.sourceString = sourceString;
		this.fFromExpression = fromExpression;
		this.fRepeatExpression = repeatExpression;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				// The null parameter-type argument to getMethod selects the no-argument getter.
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.Position").getMethod("getSearchString", null);
				properties[1] = classForName("com.ibm.etools.mft.esql.parser.Position").getMethod("getSourceString", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	public Expression getSearchString() {
		return searchString;
	}

	public Expression getSourceString() {
		return sourceString;	
	}

	/**
	 * Operands are translated in source order only for their side effects, and the returned string
	 * is always empty, so callers get no text from this node.
	 */
	public String translate() {
		if (searchString != null) {
			searchString.translate();
		}
		if (sourceString != null) {
			sourceString.translate();
		}
		if (fFromExpression != null) {
			fFromExpression.translate();
		}
		if (fRepeatExpression != null) {
			fRepeatExpression.translate();
		}
		return "";
	}

	/* class matching support */

	static Class classForName(String clas) {
		try {
			// A missing class is rethrown as NoClassDefFoundError, an unchecked error, so callers
			// need no checked-exception handling.
			return Class.forName(clas);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
