/*
 * Parse-tree node for an ELSE or ELSEIF branch, holding an optional condition expression and the
 * branch's statement list. The constructor keeps each argument only when it has the expected type.
 * getPropertyGetters exposes the condition and then the statements through a lazily built static
 * Method array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

public class ElseClause extends Expression {

	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected Expression elseIfExpr;
	protected StatementList elseIfStmtList;
	
	private static java.lang.reflect.Method[] _properties = null;

	public ElseClause(String xmiid, SyntaxNode elseIfExpr, SyntaxNode elseIfStmtList, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		// Arguments of any other type, including null, leave the field null. A plain ELSE
		// therefore has a null condition.
		if (elseIfExpr instanceof Expression) this.elseIfExpr = (Expression)elseIfExpr;
		if (elseIfStmtList instanceof StatementList) this.elseIfStmtList = (StatementList)elseIfStmtList;
	}
	
	public Expression getElseIfExpr() { return elseIfExpr; }
	public StatementList getElseIfStmtList() { return elseIfStmtList; }
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				_properties = new java.lang.reflect.Method[2];
				_properties[0] = ElseClause.class.getMethod("getElseIfExpr", null);//$NON-NLS-1$
				_properties[1] = ElseClause.class.getMethod("getElseIfStmtList", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}
}
