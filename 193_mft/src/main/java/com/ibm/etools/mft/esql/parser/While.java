/*
 * Represents a WHILE loop made of a condition, a body statement list and an optional label, each
 * taken from the constructor only when the node has the expected type. translate writes the loop
 * back as ESQL text, with the body indented one level and translated inside a fresh block scope
 * that holds the label. getContentAssistInfo builds the same kind of scope for content assist.
 * getPropertyGetters exposes the three accessors by reflection and caches them once for all
 * instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class While extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected LabelID label;
	protected Expression expr;
	protected StatementList statementList;
	
	public While(String parseText, SyntaxNode labelID, SyntaxNode expr, SyntaxNode statementList, 
				   int tokenStart, int tokenEnd) {
		super(parseText, tokenStart, tokenEnd);
		// A node of another type, or null, leaves the field null, so translate and content assist
		// must tolerate missing parts.
		if (expr instanceof Expression)
			this.expr = (Expression)expr;
		if (statementList instanceof StatementList)
			this.statementList = (StatementList)statementList;
		if (labelID instanceof Identifier)
			this.label = LabelID.getLabel(parseText, (Identifier) labelID);			
	}
	
	/**
	 * Gets the expr.
	 * @return Returns a Expression
	 */
	public Expression getExpr() {
		return expr;
	}
	
	public LabelID getLabelID() {
		return label;
	}

	private static Method[] properties = null;
	static Class whileClass;
	
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				// Entries are in the order expr, statement list, label, and a failed lookup is
				// logged and leaves null entries in the cached array.
				properties = new Method[3];
				properties[0] = (whileClass == null?
					(whileClass = loadClass ("com.ibm.etools.mft.esql.parser.While")):whileClass)
					.getMethod("getExpr", null);
				properties[1] = (whileClass == null?
					(whileClass = loadClass ("com.ibm.etools.mft.esql.parser.While")):whileClass)
					.getMethod("getStatementList", null);
				properties[2] = (whileClass == null?
					(whileClass = loadClass ("com.ibm.etools.mft.esql.parser.While")):whileClass)
					.getMethod("getLabelID", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}
	
	public StatementList getStatementList() {
		return statementList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.esql.parser.Expression#translate()
	 */
	public String translate() {
		String translation = "";

		// Captured before incrIndent, so the WHILE and END WHILE lines share one indent and only
		// the body is shifted.
		String indentString = Scopes.getIndentString();
		if (expr != null) {
			String exprStr = expr.translate();
			// For condition text "x > 0" spanning tokens 5 to 9, this gives the indent plus "WHILE
			// x > 0 DO -- (5, 9)" and a newline.
			translation	= indentString + "WHILE "+ exprStr + " DO -- " + "(" + expr.tokenStart + ", " + expr.tokenEnd + ")\n";

			Scopes.incrIndent();
			if (statementList != null) {
				BlockSymbolTable table = new BlockSymbolTable();
				// The scope wraps only the body, so the label is visible to the body's statements
				// and is gone once the scope is popped.
				Scopes.pushScope(table); 
				if (label != null)
					table.put(label);
				translation += statementList.translate();
				Scopes.popScope();
			}
			Scopes.decrIndent();
			translation	+= indentString + "END WHILE; -- " + "(" + tokenStart + ", " + tokenEnd + ")\n";
		}

		// Runs even when the condition is missing and the translation is empty.
		reportSchemaScopeStatementError();
			
		return translation;
	}

	public void getContentAssistInfo(int cursor, ContentAssistSymbolTable table) {
		// create a new block symbol table to hold the decls in this block and push it on the table stack
		BlockSymbolTable blockTable = new CaBlockSymbolTable();
		if(table != null) {
			table.pushScope(blockTable);
		}
		
		// pick up any label decls at this point
		if(label != null) {
			blockTable.put(label);
		}
		
		// process any parsed statements of the loop body
		if(statementList != null) {
			statementList.getContentAssistInfo(cursor, table);
		}
		
		// if the statement block ends before the cursor then pop the block scope here
		if((tokenEnd < cursor) && (table != null)) {
			table.popScope();
		}
		
		return;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
