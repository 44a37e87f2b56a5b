/*
 * Node for a loop with a condition expression, a body statement list and an optional label. Each
 * part is kept only when it has the expected node type. A label identifier is turned into a
 * LabelID using this node's xmiid. The three parts are exposed through cached reflective getters.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class While extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected LabelID label;
	protected Expression expr;
	protected StatementList statementList;

	private static Method[] properties = null;

	public While(String xmiid, SyntaxNode label, SyntaxNode expr, SyntaxNode statementList, int start, int end) {
		super(xmiid, start, end);

		if (expr instanceof Expression) {
			this.expr = (Expression) expr;
		}

		if (statementList instanceof StatementList) {
			this.statementList = (StatementList) statementList;
		}

		// Only an Identifier produces a label, through LabelID.getLabel keyed by this node's
		// xmiid; an unlabeled loop keeps a null label.
		if (label instanceof Identifier) {
			this.label = LabelID.getLabel(xmiid, (Identifier) label);
		}
	}

	public Expression getExpr() {
		return expr;
	}
	
	public LabelID getLabelID() {
		return label;
	}

	@Override
	public Method[] getPropertyGetters() {
		// The array is static and is built once. Its order is condition, body, label, which
		// differs from the order of the constructor parameters.
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = While.class.getMethod("getExpr", null);
				properties[1] = While.class.getMethod("getStatementList", null);
				properties[2] = While.class.getMethod("getLabelID", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public StatementList getStatementList() {
		return statementList;
	}
}
