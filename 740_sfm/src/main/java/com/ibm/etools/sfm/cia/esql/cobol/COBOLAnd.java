/*
 * Renders an ESQL AND expression as COBOL text. Without bidi support it returns the parenthesised
 * condition. With bidi support it returns the operands' own text and builds a BIDI-RC return-code
 * check in the bidiExpr field, which the root IF operand emits as an IF line.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.And;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;

public class COBOLAnd extends And {
	private static final String copyright =
		"Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLAnd(String xmiuuid, Expression lhs, Expression rhs, int s, int e) {
		super(xmiuuid, lhs, rhs, s, e);
	}

	public String toString() {
		String value = "";
		// For operands A and B this yields (A AND B); a null operand is left out.
		if (!isBidiEnabled) {
			value = "(";
			if (getLhs() != null) {
				value = value + getLhs().toString();
			}
			value = value + " AND ";
			if (getRhs() != null) {
				value = value + getRhs().toString();
			}
			value = value + ")";
		}
		else {
			// Only the root clears bidiExpr, so nested AND operands rendered below it extend the
			// same condition.
			if (isRootIfOperand())
			bidiExpr = "";
			if (getLhs() != null) {
				value = value + getLhs().toString();
			}			
			if (getRhs() != null) {
			value = value + getRhs().toString();
			}
			int bidiRcIndx = BidiHelper.getInstance().getBidiRCIndx();
			// With index 5 and an empty bidiExpr this checks BIDI-RC(3) and BIDI-RC(4); otherwise
			// only the latest entry, BIDI-RC(4), is added and the whole is re-parenthesised.
			if (bidiExpr.equals("") ) {
				bidiExpr = "( (BIDI-RC(" + (bidiRcIndx - 2) + ") = 0) AND (BIDI-RC(" + (bidiRcIndx - 1) + ")" + " = 0) )" ;
			}
			else {
				bidiExpr += " AND (BIDI-RC(" + (bidiRcIndx - 1) + ") = 0)" ;
				bidiExpr = "( " + bidiExpr + " )";
			}
			if (isRootIfOperand()) {
				bidiExpr = CobolFlowLanguageBinding.COBOL_LEVEL[1] + " IF " + bidiExpr;
				value += LanguageBinding.CRLF + bidiExpr + LanguageBinding.CRLF;
			}
		}
		return value;
	}
}
