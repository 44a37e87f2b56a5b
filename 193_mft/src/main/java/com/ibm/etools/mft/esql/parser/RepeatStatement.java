/*
 * Models a labelled or unlabelled REPEAT … UNTIL loop. translate opens a block scope holding the
 * optional label and reports a clash with a label already in scope. It then renders the body one
 * indent level deeper and the UNTIL condition at the outer level. getContentAssistInfo builds a
 * matching scope and keeps it open while the caret lies inside the loop.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

public class RepeatStatement extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected LabelID label;
	protected StatementList statements;
	protected Expression expression;

	/**
	 * Arguments are kept only when they have the expected type. An Identifier first argument
	 * becomes the label, a StatementList third argument the body and an Expression fourth argument
	 * the condition; anything else leaves that field null.
	 */
	public RepeatStatement(String xmiID, SyntaxNode arg1, SyntaxNode arg2, SyntaxNode arg3, SyntaxNode arg4, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		if (arg1 instanceof Identifier) {
			label = LabelID.getLabel(xmiID, (Identifier)arg1);
		}
		if (arg3 instanceof StatementList) {
			statements = (StatementList)arg3;
		}
		if (arg4 instanceof Expression) {
			expression = (Expression)arg4;
		}
	}

	public String translate() {
		String repeatString = "";
		String identifierString = "";
		String ifString = "";
		// Captured before incrIndent, so the REPEAT and UNTIL lines use the enclosing indent while
		// the body is translated one level deeper.
		String indent = Scopes.getIndentString();
		BlockSymbolTable blockSymbolTable = new BlockSymbolTable();
		Scopes.pushScope(blockSymbolTable);
		if (label != null) {
			String labelString = label.getId();
			// The clash check runs before the label is put into this loop's block table; a clash
			// is recorded as a ParseProblem that carries the label name.
			if (Scopes.labelExists(labelString)) {
				Scopes.addBuildError(new ParseProblem(xmiid, label, 41, new String[]{labelString}, 2));
			}
			blockSymbolTable.put(label);
			identifierString = label.getIdString();
			repeatString = indent + identifierString + " : ";
			ifString = " " + identifierString;
		}
		Scopes.incrIndent();
		if (statements != null) {
			repeatString = repeatString + indent + "REPEAT\n" + statements.translate();
		}
		Scopes.decrIndent();
		if (expression != null) {
			// With an empty indent, label L, body text B and condition text C, the result is "L :
			// REPEAT\nBUNTIL C END REPEAT L;\n".
			repeatString = repeatString + indent + "UNTIL " + expression.translate() + " END REPEAT" + ifString + ";\n";
		}
		Scopes.popScope();
		reportSchemaScopeStatementError();
		return repeatString;
	}

	public void getContentAssistInfo(int caretPosition, ContentAssistSymbolTable caSymbolTable) {
		BlockSymbolTable blockSymbolTable = new CaBlockSymbolTable();
		if (caSymbolTable != null) {
			caSymbolTable.pushScope(blockSymbolTable);
		}
		if (label != null) {
			blockSymbolTable.put(label);
		}
		if (statements != null) {
			statements.getContentAssistInfo(caretPosition, caSymbolTable);
		}
		// The scope is popped only when the loop ends before the caret, so while the caret is
		// inside the loop its label stays visible for completion.
		if (tokenEnd < caretPosition && caSymbolTable != null) {
			caSymbolTable.popScope();
		}
	}

	public LabelID getLabelID() {
		return label;
	}

	public StatementList getStatements() {
		return statements;
	}

	public Expression getExpression() {
		return expression;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.RepeatStatement").getMethod("getLabelID", null);
				properties[1] = classForName("com.ibm.etools.mft.esql.parser.RepeatStatement").getMethod("getStatements", null);
				properties[2] = classForName("com.ibm.etools.mft.esql.parser.RepeatStatement").getMethod("getExpression", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	/* class matching support */

	static Class classForName(String clas) {
		try {
			return Class.forName(clas);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
