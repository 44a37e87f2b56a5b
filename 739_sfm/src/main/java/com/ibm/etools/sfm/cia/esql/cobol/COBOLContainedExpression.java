package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.ContainedExpression;
import com.ibm.etools.mft.esql.parser.Expression;

/**
 * Parenthesised expression passed through as COBOL text.
 */
public class COBOLContainedExpression extends ContainedExpression {

	/** copyright notice**/
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2004 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
	/**
	 * COBOLContainedExpression constructor comment.
	 * 
	 * @param name
	 *            java.lang.String
	 * @param expr
	 *            com.ibm.etools.mft.esql.parser.Expression
	 * @param begLine
	 *            int
	 * @param begColumn
	 *            int
	 */
	public COBOLContainedExpression(
		java.lang.String name,
		Expression expr,
		int begLine,
		int begColumn) {
		super(name, expr, begLine, begColumn);
	}

	/**
	 * Returns the contained expression in parentheses.
	 * @return java.lang.String
	 */
	public java.lang.String toString() {

		String str = "";
		// A missing inner expression still gives "()" so the parentheses stay balanced.
		if (expression != null) {
			str = expression.toString();
		}

		return "(" + str + ")";
	}
}
