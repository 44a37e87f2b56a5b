/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class IfElseBlock extends ASTNode {
	private ElseBlock _ElseBlock;
	private IfBlock _IfBlock;

	public IfElseBlock(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ElseBlock getElseBlock() {
		return this._ElseBlock;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setElseBlock(ElseBlock value) {
		this._ElseBlock = value;
		addChild(value);
	}

	public IfBlock getIfBlock() {
		return this._IfBlock;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setIfBlock(IfBlock value) {
		this._IfBlock = value;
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
