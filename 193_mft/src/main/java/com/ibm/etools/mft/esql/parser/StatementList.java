/*
 * Holds a block's statements in a vector kept in reverse source order and writes them back in
 * source order. translate walks the vector from its end. It records a Return in the current block
 * scope and flags a Return that other statements follow. hasReturnExpr reports whether the list
 * returns a value.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.util.Vector;

public class StatementList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";												
	public static final Class[] entryData = {Expression.class};


	/**
	 * Constructor for StatementList
	 */
	public StatementList(int tokenStart, int tokenEnd) {
		super(tokenStart, tokenEnd);
	}

	public Class[] getEntryData() {
		return entryData;
	}

	public final Expression getStatement(int i) {
		return (Expression) this.elementAt(i);
	}

	/**
	 * Scans in stored order. The first compound statement reached decides the answer by itself;
	 * otherwise the result turns true at the first Return that carries an expression.
	 */
	public boolean hasReturnExpr() {
		boolean out = false;
		for (int i = 0; i < vec.size(); i++) {
			SyntaxNode obj = (SyntaxNode) vec.elementAt(i);
			if (obj != null && obj instanceof CompaundStatement) {
				return ((CompaundStatement) obj).hasReturnExpr();
			}
			if (obj != null && obj instanceof Return && ((Return) obj).getExpression() != null) {
				out = true;
				break;
			}
		}
		return out;
	}
	
	/**
	 * Puts the statement at index 0 by building a new vector and replacing vec. Because translate
	 * walks from the end, this makes it the last statement in source order.
	 */
	void insertStatement(SyntaxNode st) {
		Vector newVec = new Vector();
		newVec.add(st);
		for (int i = 0; i < vec.size(); i++) {
			newVec.add(vec.elementAt(i));
		}
		vec = newVec;
	}

	public String translate() {
		String out = "";
		for (int i = vec.size() - 1; i >= 0; i--) {
			SyntaxNode node = ((SyntaxNode) vec.elementAt(i));
			BlockSymbolTable bst = Scopes.peekBlockScope();
			try {
				// The statements are stored in reverse order, so a Return
				// that is not at index 0 is followed by other statements.
				if (node instanceof Return) {
					Expression re = (Return) node;
					if (i > 0) {
						Scopes.addBuildError(
							new ParseProblem(
								re.getXmiId(),
								node,
								76,
								2));
					}
					// Marks the enclosing block as returning for each Return, whether or not that
					// Return was flagged above.
					if (!bst.getHasReturn()) {
						bst.setHasReturn(true);
					}
				}
				// Any exception from a statement is caught, so that statement adds no text and the
				// remaining statements still translate.
				out += node.translate();
			} catch (Exception e) {
				// Do nothing for now
			}
		}
		return out;
	}
}
