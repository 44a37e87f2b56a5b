/*
 * Models a LOOP statement with an optional label and a body, and turns it back into ESQL text.
 * translate opens a new block scope on Scopes, checks the label and registers it in that scope,
 * wraps the body's own translation in LOOP ... END LOOP, and then pops the scope.
 * getContentAssistInfo does the same on a content-assist table. getPropertyGetters exposes the
 * label and the body through reflection.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

public class LoopStatement extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Acme Corp."; //$NON-NLS-1$
	protected LabelID label;
	protected StatementList statements;

	/**
	 * An argument of an unexpected node type is ignored and leaves label or statements null;
	 * p_checkStmt is not stored.
	 */
	public LoopStatement(String p_xmiid, SyntaxNode p_label, SyntaxNode p_statements, SyntaxNode p_checkStmt, int p_tokenStart, int p_tokenEnd) {
		super(p_xmiid, p_tokenStart, p_tokenEnd);
		
		if (p_label instanceof Identifier) {
			label = LabelID.getLabel(p_xmiid, (Identifier)p_label);
		}
		if (p_statements instanceof StatementList) {
			statements = (StatementList)p_statements;
		}
	}

	public String translate() {
		String retStatements = "";  //$NON-NLS-1$
		String bottomOfLoop = "";  //$NON-NLS-1$
		BlockSymbolTable blockST = new BlockSymbolTable();
		Scopes.pushScope(blockST);

		// The duplicate check runs before the label goes into the new block. The label is put in
		// before the body is translated, so it is in scope while statements.translate() runs.
		if (label != null) {
			String currLabel = label.getId();
			if (Scopes.labelExists(currLabel)) {
				Scopes.addBuildError(new ParseProblem(xmiid, label, 41, new String[] {currLabel}, 2));
			}
			blockST.put(label);
			currLabel = label.getId();
			// Example: label L1 with a body that translates to "X;\n" gives "L1: LOOP\nX;\nEND
			// LOOP L1;\n". Without a label, both the prefix and the name after END LOOP are empty.
			retStatements = currLabel + ": ";  //$NON-NLS-1$
			bottomOfLoop = " " + currLabel;  //$NON-NLS-1$
		}
		if ( statements != null ) {
			retStatements = retStatements + "LOOP\n" + statements.translate();  //$NON-NLS-1$
		}
		if ( !statements.equals("") ) { //$NON-NLS-1$
			retStatements = retStatements + "END LOOP" + bottomOfLoop + ";\n";  //$NON-NLS-1$ //$NON-NLS-2$
		}
		Scopes.popScope();
		reportSchemaScopeStatementError();
		return retStatements;
	}
	public void getContentAssistInfo(int cursorPos, ContentAssistSymbolTable cast) {

		BlockSymbolTable   caBlockSymTable = new CaBlockSymbolTable();
		if (cast != null) {
			cast.pushScope(caBlockSymTable);
		}

		if (label != null) {
			caBlockSymTable.put(label);
		}
		if (statements != null) {
			statements.getContentAssistInfo(cursorPos, cast);
		}
		// The block scope is popped only when the loop ends before the cursor. If the cursor is
		// inside or before the loop, the scope stays on cast's stack after this method returns.
		if (tokenEnd < cursorPos && cast != null) {
			cast.popScope();
		}

	}
	public LabelID getLabelID() {
		return label;
	}
	public StatementList getStatements() {
		return statements;
	}
	/**
	 * Returns an array of getter methods
	 *
	 */
	private static Method[] properties = null;
	/**
	 * The array is built once and cached in a static field shared by all instances: index 0 is
	 * getLabelID and index 1 is getStatements. If a lookup throws, the error is logged and the
	 * partly filled array is still cached.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
		try {
		properties = new Method[2];
		properties[0] = (class$com$ibm$etools$mft$esql$parser$LoopStatement == null ? (class$com$ibm$etools$mft$esql$parser$LoopStatement = class$("com.ibm.etools.mft.esql.parser.LoopStatement")) : class$com$ibm$etools$mft$esql$parser$LoopStatement).getMethod("getLabelID",null); //$NON-NLS-1$
		properties[1] = (class$com$ibm$etools$mft$esql$parser$LoopStatement == null ? (class$com$ibm$etools$mft$esql$parser$LoopStatement = class$("com.ibm.etools.mft.esql.parser.LoopStatement")) : class$com$ibm$etools$mft$esql$parser$LoopStatement).getMethod("getStatements",null); //$NON-NLS-1$
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
		}
		return properties;
	}

static Class class$com$ibm$etools$mft$esql$parser$LoopStatement;

/**
 * Loads a class by name and reports a missing class as NoClassDefFoundError; the getter lookups
 * cache the result in the static Class field.
 */
static Class class$(String param) {
	try {
		return java.lang.Class.forName(param);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
