/*
 * Renders "ITERATE <label>;\n". Schema-scope errors are reported first, then the base class checks
 * that the label exists.
 */
package com.ibm.etools.mft.esql.parser;

public class IterateStatement extends IterateLeaveStatement {
	
	public IterateStatement(String xmiid, SyntaxNode identifier, int ts, int te) {
		super(xmiid, identifier, ts, te);	
	}
	public String translate() {
		reportSchemaScopeStatementError();
		return "ITERATE "+ super.translate() + ";\n";
	}
}
