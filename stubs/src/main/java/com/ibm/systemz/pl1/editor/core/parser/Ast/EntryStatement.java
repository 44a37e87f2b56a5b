/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class EntryStatement extends ASTNode {
	private EntryStatementClauseList _EntryStatementClausesOptional;
	private IParametersOptional _ParametersOptional;

	public EntryStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public EntryStatementClauseList getEntryStatementClausesOptional() {
		return this._EntryStatementClausesOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setEntryStatementClausesOptional(EntryStatementClauseList value) {
		this._EntryStatementClausesOptional = value;
		addChild(value);
	}

	public IParametersOptional getParametersOptional() {
		return this._ParametersOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setParametersOptional(IParametersOptional value) {
		this._ParametersOptional = value;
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
