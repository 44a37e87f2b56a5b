/*
 * Renders one ELSE IF branch, or its WHEN form when the enclosing construct is emitted as a case.
 * Both forms go through a shared helper that differs only in the keyword. The helper opens a fresh
 * block scope and raises the indent level around the branch body, and undoes both before it
 * returns.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BlockSymbolTable;
import com.ibm.etools.mft.esql.parser.ElseClause;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;

public class COBOLElseClause extends ElseClause {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 "
		+ "(c)Copyright Acme Inc. 2002, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Inc.";

	public COBOLElseClause(String addr, SyntaxNode check, SyntaxNode body, int lineNum, int charPosition) {
		super(addr, check, body, lineNum, charPosition);
	}

	public String toString() {
		return toString("ELSE IF");
	}

	public String toCaseString() {
		return toString("WHEN");	
	}

	protected String toString(String keyword) {
		String result = "";
		// Each branch starts on a new line, indented by the COBOL_LEVEL[1] prefix.
		String indent = "\r\n" + CobolFlowLanguageBinding.COBOL_LEVEL[1];
		
		// A new BlockSymbolTable is pushed for the branch body and popped at the end, which keeps
		// the Scopes depth balanced across calls.
		Scopes.pushScope(new BlockSymbolTable());
		if(elseIfExpr != null) { 
			result = indent + keyword + " " + elseIfExpr.toString();
			// ELSE IF needs a THEN, WHEN does not
			if(keyword.equals("ELSE IF")) { 
				result += " THEN\n";
			}
		}
		// The indent is raised whether or not anything is emitted, and it is lowered again before
		// the pop.
		Scopes.incrIndent();
		// When there is no condition, result stays empty and the body is dropped, so the clause
		// renders as "". For example, WHEN with condition x gives the indent, then "WHEN x", then
		// the body, with no THEN.
		if(!result.equals("") && elseIfStmtList != null) {
			result += elseIfStmtList.toString();
		}
		Scopes.decrIndent();
		Scopes.popScope();
		return result;
	}
}
