package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotEqual;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;

/**
 * This class is an object model that represents a NotEqual in &tc;
 * <P>
 * 
 */
public class COBOLNotEqual extends NotEqual {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a NotEqual object model node.
	 * 
	 * @param   xmiid  String, should be null in most cases
	 * @param  lhs Input SyntaxNode representing the left hand side of the expression
	 * @param  rhs Input SyntaxNode representing the right hand side of the expression
	 * @param  sc  Int start coordinate 
	 * @param  ec  Int end coordinate
	 */
	public COBOLNotEqual(String xmiid, Expression lhs, Expression rhs, int sc, int ec) {
		super(xmiid, lhs, rhs, sc, ec);
	}

	/**
	 * Generates a source code representation of the NotEqual .
	 * 
	 * @return     The generated source code string representing the NotEqual 
	 *             expression
	 */
	public String toString() {

		// The result is an empty string only if neither branch runs, which cannot happen; each
		// branch assigns value once.
		String value = "";

		//no bidi support
		if (!isBidiEnabled) {
			
			// A missing side is left blank, so a null lhs gives "( NOT EQUAL x)" rather than
			// failing.
			value = "(";
			if (getLhs() != null) {
				value += getLhs().toString();
			}
			value += " NOT EQUAL ";
			if (getRhs() != null) {
				value += getRhs().toString();
			}
			value += ")";
		}
		// bidi support
		else {
			Expression lExpr = null;
			Expression rExpr = null;
			lExpr = getLhs();
			rExpr = getRhs();
			// The bidi path hands both operands to the helper with "<>" as the operator and starts
			// the text on a new line.
			value = LanguageBinding.CRLF + BidiHelper.getInstance().getBidiStatementComp(codePage, "<>", lExpr, rExpr);
		}
		return value;
	}

}
