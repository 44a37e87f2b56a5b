/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class IfBlock extends ASTNode {
	private ASTNode _IfStmt;
	private ASTNode _ThenUnit;

	public IfBlock(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNode getIfStmt() {
		return this._IfStmt;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setIfStmt(ASTNode value) {
		this._IfStmt = value;
		addChild(value);
	}

	public ASTNode getThenUnit() {
		return this._ThenUnit;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setThenUnit(ASTNode value) {
		this._ThenUnit = value;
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
