/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class OnStatementBlock extends ASTNode {
	private ASTNode _OnStmt;
	private ASTNode _Unit;

	public OnStatementBlock(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNode getOnStmt() {
		return this._OnStmt;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOnStmt(ASTNode value) {
		this._OnStmt = value;
		addChild(value);
	}

	public ASTNode getUnit() {
		return this._Unit;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setUnit(ASTNode value) {
		this._Unit = value;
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
