/*
 * Represents a REPEAT statement with an optional label, a statement list and an expression. The
 * constructor takes untyped SyntaxNodes and keeps each one only if it has the expected type, so a
 * missing or mismatched part leaves its field null. getPropertyGetters exposes the label,
 * statements and expression through a Method array built lazily and shared by the class.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class RepeatStatement extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected LabelID label;
	protected StatementList statements;
	protected Expression expression;
	
	private static Method[] properties = null;	

public RepeatStatement(String xmiid, SyntaxNode label, SyntaxNode otherLabel,
	SyntaxNode statements, SyntaxNode expression, int start, int end) {
	super(xmiid, start, end);

	// A label given as an Identifier is turned into a LabelID by LabelID.getLabel. A null label or
	// any other node type leaves the label field null.
	if (label instanceof Identifier) {
			this.label = LabelID.getLabel(xmiid, (Identifier) label);
	}
	// instanceof is false for null, so a missing statement list or expression leaves its field
	// null instead of throwing.
	if (statements instanceof StatementList) {
		this.statements = (StatementList) statements;
	}
	if (expression instanceof Expression) {
		this.expression = (Expression) expression;
	}
}
public LabelID getLabelID() {
	return label;
}
public StatementList getStatements() {
	return statements;
}
public Expression getExpression() {
	return expression;
}
public Method[] getPropertyGetters() {
	// The array order (label, statements, expression) sets the property order callers see. It is
	// built once and shared, and lookup errors are only logged.
	if (properties == null) {
		try {
			properties = new Method[3];
			properties[0] = RepeatStatement.class.getMethod("getLabelID", new Class[0]);
			properties[1] = RepeatStatement.class.getMethod("getStatements", new Class[0]);
			properties[2] = RepeatStatement.class.getMethod("getExpression", new Class[0]);
		} catch(Exception exc) {
			EsqlMigrationUtil.logError(exc);
		}
	}

	return properties;
}
}
