package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Or;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;

/**
 * This class is an object model that represents a Or in &tc;
 * <P>
 * 
 */
public class COBOLOr extends Or {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a Or object model node.
	 * 
	 * @param   xmiid  String, should be null in most cases
	 * @param  lhs Input SyntaxNode representing the left hand side of the expression
	 * @param  rhs Input SyntaxNode representing the right hand side of the expression
	 * @param  sc  Int start coordinate 
	 * @param  ec  Int end coordinate
	 */
	public COBOLOr(String xmiid, Expression lhs, Expression rhs, int sc, int ec) {
		super(xmiid, lhs, rhs, sc, ec);
	}

	/**
	 * Generates a source code representation of the Or expression.
	 * 
	 * @return     The generated source code string representing the Or 
	 *             expression
	 */
	public String toString() {

		String value = "";

		//no bidi support
		if (!isBidiEnabled) {
			value = "(";
			if (getLhs() != null) {
				value += getLhs().toString();
			}
			value += " OR ";
			if (getRhs() != null) {
				value += getRhs().toString();
			}
			value += ")";

		}
		//bidi support
		else {

			// A root IF operand starts a fresh bidi condition; nested ORs extend the bidiExpr that
			// the operands already built.
			if (isRootIfOperand())
				bidiExpr = "";
			// Operands are rendered first because their rendering advances the bidi result-code
			// index read below.
			if (getLhs() != null) {
				value += getLhs().toString();

			}
			if (getRhs() != null) {
				value += getRhs().toString();
			}
			// The last two result codes belong to the two operands; with index 5 the new condition
			// tests BIDI-RC(3) and BIDI-RC(4).
			int bidiRcIndx = BidiHelper.getInstance().getBidiRCIndx();

			if (bidiExpr.equals("")) {
				bidiExpr = "( "
					+ "(BIDI-RC(" + (bidiRcIndx - 2) + ") = 0)" + " OR " + "(BIDI-RC(" + (bidiRcIndx - 1) + ")" + " = " + "0" + ")" + " " + ")";
			} else {
				// When bidiExpr already holds the left side's condition, only the right operand's
				// code (index minus one) is added.
				bidiExpr += " OR " + "(BIDI-RC(" + (bidiRcIndx - 1) + ") = 0)";
				bidiExpr = "( " + bidiExpr + " )";
			}

			// Only the root operand emits the IF line; inner ORs return just the operands'
			// statements and leave bidiExpr for the parent.
			if (isRootIfOperand()) {
				bidiExpr = CobolFlowLanguageBinding.COBOL_LEVEL[1] + " IF " + bidiExpr;
				value += LanguageBinding.CRLF + bidiExpr + LanguageBinding.CRLF;
			}
		}
		return value;
	}
}
