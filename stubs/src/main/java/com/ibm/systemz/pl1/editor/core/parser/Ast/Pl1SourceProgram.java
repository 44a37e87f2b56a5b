/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class Pl1SourceProgram extends ASTNode {
	private ASTNode _MacroStructuredAst;
	private ProcessDirectiveList _ProcessDirectiveRepeatable;
	private BasicStatementList _StatementRepeatable;
	private ASTNode _StructuredAst;

	public Pl1SourceProgram(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNode getMacroStructuredAst() {
		return this._MacroStructuredAst;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setMacroStructuredAst(ASTNode value) {
		this._MacroStructuredAst = value;
		addChild(value);
	}

	public ProcessDirectiveList getProcessDirectiveRepeatable() {
		return this._ProcessDirectiveRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setProcessDirectiveRepeatable(ProcessDirectiveList value) {
		this._ProcessDirectiveRepeatable = value;
		addChild(value);
	}

	public BasicStatementList getStatementRepeatable() {
		return this._StatementRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setStatementRepeatable(BasicStatementList value) {
		this._StatementRepeatable = value;
		addChild(value);
	}

	public ASTNode getStructuredAst() {
		return this._StructuredAst;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setStructuredAst(ASTNode value) {
		this._StructuredAst = value;
		addChild(value);
	}

	public void enter(Visitor v) {
		boolean checkChildren = v.visit(this);
		if (checkChildren) {
			acceptChildren(v);
		}
		v.endVisit(this);
	}
}
