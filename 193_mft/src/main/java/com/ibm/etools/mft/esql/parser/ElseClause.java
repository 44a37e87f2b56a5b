package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * The ElseClause is returned from the clause of an if statement and used for
 * the else if and else statements.
 */
public class ElseClause extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$

	protected Expression elseIfExpr;

	protected StatementList elseIfStmtList;

	/**
	 * Create an instance of ElseClause.
	 * 
	 * @param xmiid
	 *            the xmi id for the generated element
	 * @param elseIfExpr
	 *            Expression associated with the if
	 * @param elseIfStmtList
	 *            The list of statements for the else if.
	 * @param start
	 *            the offset in the source file for the beginning of the tokens
	 *            that were used to create this object
	 * @param end
	 *            the offset in the source file for the end of the tokens that
	 *            were used to create this object
	 */
	public ElseClause(String xmiid, SyntaxNode elseIfExpr,
			SyntaxNode elseIfStmtList, int start, int end) {
		super(xmiid, start, end);
		if (elseIfExpr instanceof Expression)
			this.elseIfExpr = (Expression) elseIfExpr;
		if (elseIfStmtList instanceof StatementList)
			this.elseIfStmtList = (StatementList) elseIfStmtList;
	}

	public String translate() {
		return translate("ELSEIF"); //$NON-NLS-1$
	}

	/**
	 * Case form of the clause, which uses WHEN where the if form uses ELSEIF.
	 */
	public String translateCase() {
		return translate("WHEN"); //$NON-NLS-1$
	}

	/**
	 * A block scope is pushed and popped around the clause, and the indent is raised only while
	 * the statement list is translated.
	 */
	protected String translate(String keyWord) {
		String tempString = ""; //$NON-NLS-1$
		String indentString = Scopes.getIndentString();

		Scopes.pushScope(new BlockSymbolTable());

		if (elseIfExpr != null) {
			// For example, keyWord "WHEN" and condition "X > 1" produce the indent, then "WHEN X >
			// 1 THEN" and a newline.
			tempString = tempString + indentString + keyWord + " " //$NON-NLS-1$
					+ elseIfExpr.translate() + " THEN\n"; //$NON-NLS-1$
		}

		Scopes.incrIndent();
		// Without a condition expression nothing is written, and the statement list is skipped as
		// well, so a clause with no condition translates to an empty string.
		if (!tempString.equals("")) { //$NON-NLS-1$
			if (elseIfStmtList != null) {
				tempString = tempString + elseIfStmtList.translate();
			}
		}

		Scopes.decrIndent();
		Scopes.popScope();
		return tempString;
	}

	public Expression getElseIfExpr() {
		return elseIfExpr;
	}

	public StatementList getElseIfStmtList() {
		return elseIfStmtList;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = ElseClause.class
						.getMethod("getElseIfExpr", null);
				properties[1] = ElseClause.class
						.getMethod("getElseIfStmtList", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
}
