/*
 * Represents an ESQL LEAVE statement and rebuilds its source text from the shared iterate/leave
 * base class.
 */
package com.ibm.etools.mft.esql.parser;

/**
 *<li> LeaveStatement  ===> LEAVE IterateLeaveStatement ';';
 */
public class LeaveStatement extends IterateLeaveStatement {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public LeaveStatement(String xmiid, SyntaxNode id, int tknStart, int tknEnd) {
		super(xmiid, id, tknStart, tknEnd);
	}

	/**
	 * Reports a schema-scope statement error first. It then emits LEAVE, followed by the base
	 * class translation and a closing semicolon and newline.
	 */
	public String translate(){
		reportSchemaScopeStatementError();
		String b = "LEAVE ", d= ";\n";
		b = b+(super.translate());
		return b+d;
	}
}
