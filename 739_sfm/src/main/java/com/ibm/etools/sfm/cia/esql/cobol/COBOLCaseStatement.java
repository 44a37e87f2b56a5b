/*
 * Writes a CASE statement as a COBOL EVALUATE block. The header uses the case expression, or TRUE
 * when there is none. The WHEN clauses come from COBOLElseClauseList.toCaseString, and only when
 * the clause list has that type. The ELSE part becomes WHEN OTHER, rendered one indent level
 * deeper inside its own pushed block scope.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BlockSymbolTable;
import com.ibm.etools.mft.esql.parser.CaseStatement;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;

public class COBOLCaseStatement extends CaseStatement
{
	public static final String copyright =
	      "Licensed Materials - Property of IBM " +
	      "5724-E115724-E26AIMCSFM00 " +
	      "(C) Copyright IBM Corp. 2002, 2005 " +
	      "All Rights Reserved. " +
	      "US Government Users Restricted Rights - " +
	      "Use, duplication or disclosure restricted " +
	      "by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLCaseStatement(String name
			, SyntaxNode caseE, SyntaxNode caseClauseList, SyntaxNode elseList, int line, int column)
	{
		super(name, caseE, caseClauseList, elseList, line, column);
	}

	public String toString()
	{
		String s = "";
		
		// Each new line starts with CRLF and then the COBOL_LEVEL[1] entry of
		// CobolFlowLanguageBinding.
		String newline = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1];
		
		if (caseExpression != null)
		{
			s = newline + "EVALUATE " + caseExpression.toString();
		}
		else
		{
			s = newline + "EVALUATE TRUE ";
		}
		
		if ((caseClauseList != null) && (caseClauseList instanceof COBOLElseClauseList))
		{
			s += ((COBOLElseClauseList) caseClauseList).toCaseString();
		}
		
		Scopes.incrIndent();
		if (elseList != null)
		{
			Scopes.pushScope(new BlockSymbolTable());
			
			s += newline + "WHEN OTHER " + elseList.toString();
			
			Scopes.popScope();
		}

		Scopes.decrIndent();

		// s always holds the EVALUATE header at this point, so END-EVALUATE is appended on every
		// call.
		if (!s.equals(""))
		{
			// Statements are terminated by an end.
			s += newline + "END-EVALUATE";
		}

		return s;
	}
}
