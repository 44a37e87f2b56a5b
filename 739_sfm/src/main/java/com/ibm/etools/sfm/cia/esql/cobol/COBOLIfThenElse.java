/*
 * Emits a COBOL IF ... THEN ... ELSE ... END-IF block for an ESQL if-then-else node. toString
 * renders the condition first. It then prepends any statements held in the shared CastHelper
 * singleton and resets that singleton. Only after that are the THEN and ELSE statement lists
 * rendered.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.IfThenElse;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;

/**
 *	The COBOL specialization for the If-Then-Else Node for CIA
 */
 public class COBOLIfThenElse extends IfThenElse {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLIfThenElse(String node_name, Expression expr, StatementList ifs, StatementList elses, int first_line, int first_column) { 
		super(node_name, expr, ifs, elses, first_line, first_column);
	} 


	public COBOLIfThenElse(String node_name, SyntaxNode if_tk, SyntaxNode expr, SyntaxNode ifs, SyntaxNode elses, int first_line, int first_column) { 
		super(node_name, if_tk, expr, ifs, elses, first_line, first_column);
	} 

	/**
	 * Each keyword line starts with CRLF followed by the prefix held in
	 * CobolFlowLanguageBinding.COBOL_LEVEL[1].
	 */
	public String toString() {
		String str = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1] + " IF ";

		if (getExpr() != null) {
			str = str + getExpr().toString();
		}

		str = str + " THEN ";

		// Let's do our casting if needed before getting the body of the IF stmt
		String strcast = CastHelper.getInstance().getCastStatements();
		str = strcast + str;
		// therefore, the buffer is no longer needed
		CastHelper.resetInstance();

		if (getIfs() != null) {
			str = str + getIfs().toString();
		}

		// The ELSE line is written only when an else list exists. The END-IF line is always
		// appended.
		if (getElses() != null) {
			str = str + "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1] + " ELSE ";
			str = str + getElses().toString();
		}		

		str = str + "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1] + " END-IF ";

		return str;
	}
}
