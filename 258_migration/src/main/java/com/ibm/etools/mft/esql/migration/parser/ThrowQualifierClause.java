/*
 * Represents one qualifier clause of a throw statement, holding up to four optional parts: a
 * severity expression, a catalog operand, a list of values and a message expression. The
 * constructor accepts untyped nodes and keeps each typed part only when the node has the expected
 * type. The catalog operand is stored as any node. All four parts are published through a cached
 * array of reflective getters.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ThrowQualifierClause extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";
	protected Expression severityExpression;
	protected SyntaxNode catalogOperand;
	protected CommaSepExprList valuesExprList;
	protected Expression messageExpression;

	private static Method[] properties = null;

	public ThrowQualifierClause(
		String xmiid,
		SyntaxNode severity,
		SyntaxNode catalog,
		SyntaxNode values,
		SyntaxNode message,
		int start,
		int end) {
		super(xmiid, start, end);
		// A node of the wrong type, or null, leaves the matching field null rather than failing.
		if (severity instanceof Expression)
			this.severityExpression = (Expression) severity;
		this.catalogOperand = catalog;
		if (values instanceof CommaSepExprList)
			this.valuesExprList = (CommaSepExprList) values;
		if (message instanceof Expression)
			this.messageExpression = (Expression) message;
	}

	/**
	 * Slots are filled in alphabetical order of getter name (catalog, message, severity, values),
	 * not in constructor argument order. A failed lookup is logged and leaves the later slots
	 * null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = ThrowQualifierClause.class.getMethod("getCatalogOperand", null);
				properties[1] = ThrowQualifierClause.class.getMethod("getMessageExpression", null);
				properties[2] = ThrowQualifierClause.class.getMethod("getSeverityExpression", null);
				properties[3] = ThrowQualifierClause.class.getMethod("getValuesExprList", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public SyntaxNode getCatalogOperand() {
		return catalogOperand;
	}

	public Expression getMessageExpression() {
		return messageExpression;
	}

	public Expression getSeverityExpression() {
		return severityExpression;
	}

	public CommaSepExprList getValuesExprList() {
		return valuesExprList;
	}

}
