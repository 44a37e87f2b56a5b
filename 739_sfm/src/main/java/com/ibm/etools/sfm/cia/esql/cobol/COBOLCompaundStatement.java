package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

/**
 * Compound statement that emits only its inner statements; the label, BEGIN and END produce no
 * COBOL.
 */
public class COBOLCompaundStatement extends CompaundStatement {

	/**copyright notice**/
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2004 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * COBOLCompaundStatement constructor comment.
	 * 
	 * @param name java.lang.String
	 * @param label com.ibm.etools.mft.esql.parser.SyntaxNode
	 * @param begin com.ibm.etools.mft.esql.parser.SyntaxNode
	 * @param statements com.ibm.etools.mft.esql.parser.StatementList
	 * @param end com.ibm.etools.mft.esql.parser.SyntaxNode
	 * @param labelname com.ibm.etools.mft.esql.parser.SyntaxNode
	 * @param begLine int
	 * @param begColumn int
	 */
	public COBOLCompaundStatement(
		String name,
		SyntaxNode label,
		SyntaxNode begin,
		StatementList statements,
		SyntaxNode end,
		SyntaxNode labelname,
		int begLine,
		int begColumn) {
		super(
			name,
			label,
			begin,
			statements,
			end,
			labelname,
			begLine,
			begColumn);
	}

	/**
	 * Returns the generated code of the contained statements.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String toString() {
		// The empty string makes this return the text "null" when toString of the statement list
		// returns null.
		return "" + getStatements().toString();
	}


}
