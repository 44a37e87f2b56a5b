/*
 * Renders an equality comparison as text for generated COBOL. When bidi is off, the result is a
 * parenthesized "lhs = rhs" built from each operand's own toString. When bidi is on, the text
 * comes from BidiHelper for the code page instead.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.Equal;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;

public class COBOLEqual extends Equal {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLEqual(String xmiid, Expression lhs, Expression rhs, int s, int e) {
		super(xmiid, lhs, rhs, s, e);
	}

	public String toString() {
		String value = "";

		if (!isBidiEnabled) {

			value = "(";
			// A character literal compared with a field takes the field's N symbol
			if (((Object) getLhs()) instanceof COBOLCHAR && getRhs() instanceof COBOLLeftValue) {
				((COBOLCHAR) ((Object) getLhs())).setNSymbol(EsqlUtil.getNSymbol((LeftValue) getRhs()));
			}
			// Mirrors the check above, so a character literal gets the field's N symbol whichever
			// side it is on. Both checks run before either operand is turned into text.
			if (((Object) getRhs()) instanceof COBOLCHAR && getLhs() instanceof COBOLLeftValue) {
				((COBOLCHAR) ((Object) getRhs())).setNSymbol(EsqlUtil.getNSymbol((LeftValue) getLhs()));
			}

			// A null operand is simply left out, so a missing left side gives "( = b)".
			if (getLhs() != null) {
				value += ((Object) getLhs()).toString();
			}

			value += " = ";

			if (getRhs() != null) {
				value += ((Object) getRhs()).toString();
			}

			value += ")";
		}

		else {

			Expression lExpr = null;
			Expression rExpr = null;

			lExpr = this.getLhs();
			rExpr = this.getRhs();

			// The bidi path adds no parentheses. The comparison text from BidiHelper is put after
			// a line break.
			value = LanguageBinding.CRLF + BidiHelper.getInstance().getBidiStatementComp(codePage, "=", lExpr, rExpr);

		}

		return value;
	}

}
